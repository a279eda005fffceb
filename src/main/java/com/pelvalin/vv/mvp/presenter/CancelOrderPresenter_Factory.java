/*
 * Supplies CancelOrderPresenter objects that need no injected fields, building a new one on every
 * get() call.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class CancelOrderPresenter_Factory implements Factory<CancelOrderPresenter> {
  /**
   * Holds no state, so this one shared factory serves every create() call.
   */
  private static final CancelOrderPresenter_Factory INSTANCE = new CancelOrderPresenter_Factory();

  @Override
  public CancelOrderPresenter get() {
    return provideInstance();
  }

  public static CancelOrderPresenter provideInstance() {
    return new CancelOrderPresenter();
  }

  public static CancelOrderPresenter_Factory create() {
    return INSTANCE;
  }

  public static CancelOrderPresenter newCancelOrderPresenter() {
    return new CancelOrderPresenter();
  }
}
