/*
 * Builds WebLogicFragmentPresenter by constructor injection, passing it the BaseWebFragment that
 * the provider yields. The static provideInstance asks the provider on each call, so each
 * presenter gets whatever fragment the binding supplies at that moment.
 * newWebLogicFragmentPresenter takes the fragment from the caller instead.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.base.BaseWebFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebLogicFragmentPresenter_Factory
    implements Factory<WebLogicFragmentPresenter> {
  private final Provider<BaseWebFragment> mFragmentProvider;

  public WebLogicFragmentPresenter_Factory(Provider<BaseWebFragment> mFragmentProvider) {
    this.mFragmentProvider = mFragmentProvider;
  }

  @Override
  public WebLogicFragmentPresenter get() {
    return provideInstance(mFragmentProvider);
  }

  public static WebLogicFragmentPresenter provideInstance(
      Provider<BaseWebFragment> mFragmentProvider) {
    // The provider is queried before construction, so if it throws, no presenter is created.
    return new WebLogicFragmentPresenter(mFragmentProvider.get());
  }

  public static WebLogicFragmentPresenter_Factory create(
      Provider<BaseWebFragment> mFragmentProvider) {
    return new WebLogicFragmentPresenter_Factory(mFragmentProvider);
  }

  public static WebLogicFragmentPresenter newWebLogicFragmentPresenter(
      BaseWebFragment view) {
    return new WebLogicFragmentPresenter(view);
  }
}
