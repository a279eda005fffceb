/*
 * Dependency-free Dagger factory for AddFavoritesModel. create hands out the single static
 * instance; get delegates to provideInstance, which, like newAddFavoritesModel, builds a fresh
 * model on each call.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class AddFavoritesModel_Factory implements Factory<AddFavoritesModel> {
  private static final AddFavoritesModel_Factory INSTANCE = new AddFavoritesModel_Factory();

  @Override
  public AddFavoritesModel get() {
    return provideInstance();
  }

  public static AddFavoritesModel provideInstance() {
    return new AddFavoritesModel();
  }

  public static AddFavoritesModel_Factory create() {
    return INSTANCE;
  }

  public static AddFavoritesModel newAddFavoritesModel() {
    return new AddFavoritesModel();
  }
}
