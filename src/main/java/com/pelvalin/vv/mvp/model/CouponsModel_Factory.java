/*
 * Dependency-free Dagger factory for CouponsModel: one static factory from create, and a freshly
 * constructed CouponsModel from each get or newCouponsModel call.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CouponsModel_Factory implements Factory<CouponsModel> {
  private static final CouponsModel_Factory INSTANCE = new CouponsModel_Factory();

  @Override
  public CouponsModel get() {
    return provideInstance();
  }

  public static CouponsModel provideInstance() {
    return new CouponsModel();
  }

  public static CouponsModel_Factory create() {
    return INSTANCE;
  }

  public static CouponsModel newCouponsModel() {
    return new CouponsModel();
  }
}
