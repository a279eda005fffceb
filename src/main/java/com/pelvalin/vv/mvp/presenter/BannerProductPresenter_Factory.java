/*
 * Supplies BannerProductPresenter objects to Dagger through a shared stateless factory.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class BannerProductPresenter_Factory implements Factory<BannerProductPresenter> {
  private static final BannerProductPresenter_Factory INSTANCE = new BannerProductPresenter_Factory();

  /**
   * Delegates to provideInstance(), so the Factory interface path and the static path both produce
   * a new, uninjected presenter.
   */
  @Override
  public BannerProductPresenter get() {
    return provideInstance();
  }

  public static BannerProductPresenter provideInstance() {
    return new BannerProductPresenter();
  }

  public static BannerProductPresenter_Factory create() {
    return INSTANCE;
  }

  public static BannerProductPresenter newBannerProductPresenter() {
    return new BannerProductPresenter();
  }
}
