/*
 * Supplies CouDanProductListPresenter objects that have no injected fields, constructing a new
 * presenter on every get() call.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class CouDanProductListPresenter_Factory implements Factory<CouDanProductListPresenter> {
  /**
   * Holds no state, so create() hands every caller this same factory instead of allocating a new
   * one.
   */
  private static final CouDanProductListPresenter_Factory INSTANCE = new CouDanProductListPresenter_Factory();

  @Override
  public CouDanProductListPresenter get() {
    return provideInstance();
  }

  public static CouDanProductListPresenter provideInstance() {
    return new CouDanProductListPresenter();
  }

  public static CouDanProductListPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Gives the same result as provideInstance, since there is nothing to inject.
   */
  public static CouDanProductListPresenter newCouDanProductListPresenter() {
    return new CouDanProductListPresenter();
  }
}
