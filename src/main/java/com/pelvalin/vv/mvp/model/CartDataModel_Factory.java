/*
 * Provides CartDataModel to Dagger without dependencies; the factory itself is a shared singleton
 * from create, but every get produces a distinct CartDataModel.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CartDataModel_Factory implements Factory<CartDataModel> {
  private static final CartDataModel_Factory INSTANCE = new CartDataModel_Factory();

  @Override
  public CartDataModel get() {
    return provideInstance();
  }

  public static CartDataModel provideInstance() {
    return new CartDataModel();
  }

  public static CartDataModel_Factory create() {
    return INSTANCE;
  }

  public static CartDataModel newCartDataModel() {
    return new CartDataModel();
  }
}
