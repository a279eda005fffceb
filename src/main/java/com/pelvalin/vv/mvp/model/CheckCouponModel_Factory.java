/*
 * Dagger factory for CheckCouponModel, built once as a static instance returned by create; since
 * the model has a no-argument constructor, get simply constructs a new one on every call.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CheckCouponModel_Factory implements Factory<CheckCouponModel> {
  private static final CheckCouponModel_Factory INSTANCE = new CheckCouponModel_Factory();

  @Override
  public CheckCouponModel get() {
    return provideInstance();
  }

  public static CheckCouponModel provideInstance() {
    return new CheckCouponModel();
  }

  public static CheckCouponModel_Factory create() {
    return INSTANCE;
  }

  public static CheckCouponModel newCheckCouponModel() {
    return new CheckCouponModel();
  }
}
