/*
 * Stateless Dagger factory for CartBannerModel: create reuses one static instance, and get,
 * provideInstance and newCartBannerModel all call the no-argument constructor, so no model is
 * shared.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CartBannerModel_Factory implements Factory<CartBannerModel> {
  private static final CartBannerModel_Factory INSTANCE = new CartBannerModel_Factory();

  @Override
  public CartBannerModel get() {
    return provideInstance();
  }

  public static CartBannerModel provideInstance() {
    return new CartBannerModel();
  }

  public static CartBannerModel_Factory create() {
    return INSTANCE;
  }

  public static CartBannerModel newCartBannerModel() {
    return new CartBannerModel();
  }
}
