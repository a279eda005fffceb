/*
 * Creates a fresh IsFavoritedDataModel for Dagger on each get, using the no-argument constructor
 * inside one shared factory that holds no fields.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class IsFavoritedDataModel_Factory implements Factory<IsFavoritedDataModel> {
  private static final IsFavoritedDataModel_Factory INSTANCE = new IsFavoritedDataModel_Factory();

  @Override
  public IsFavoritedDataModel get() {
    return provideInstance();
  }

  public static IsFavoritedDataModel provideInstance() {
    return new IsFavoritedDataModel();
  }

  /**
   * Returns the static instance; nothing is cached, so each get builds a new model.
   */
  public static IsFavoritedDataModel_Factory create() {
    return INSTANCE;
  }

  public static IsFavoritedDataModel newIsFavoritedDataModel() {
    return new IsFavoritedDataModel();
  }
}
