/*
 * Provides new BigImageActivityPresenter objects for Dagger; no providers are held, so create()
 * can return one static factory for all callers.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class BigImageActivityPresenter_Factory implements Factory<BigImageActivityPresenter> {
  private static final BigImageActivityPresenter_Factory INSTANCE = new BigImageActivityPresenter_Factory();

  @Override
  public BigImageActivityPresenter get() {
    return provideInstance();
  }

  public static BigImageActivityPresenter provideInstance() {
    return new BigImageActivityPresenter();
  }

  public static BigImageActivityPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Constructs the presenter directly for callers outside the Factory interface, with the same
   * result as provideInstance().
   */
  public static BigImageActivityPresenter newBigImageActivityPresenter() {
    return new BigImageActivityPresenter();
  }
}
