/*
 * Supplies CancelFavoritesModel objects to Dagger. Because the model takes no constructor
 * arguments, the factory is a stateless singleton returned by create, and each get yields a
 * separate new model instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CancelFavoritesModel_Factory implements Factory<CancelFavoritesModel> {
  private static final CancelFavoritesModel_Factory INSTANCE = new CancelFavoritesModel_Factory();

  @Override
  public CancelFavoritesModel get() {
    return provideInstance();
  }

  public static CancelFavoritesModel provideInstance() {
    return new CancelFavoritesModel();
  }

  public static CancelFavoritesModel_Factory create() {
    return INSTANCE;
  }

  public static CancelFavoritesModel newCancelFavoritesModel() {
    return new CancelFavoritesModel();
  }
}
