/*
 * Builds SettingActivityPresenter objects for Dagger. provideInstance constructs the presenter and
 * then sets its LoginOutModel field from the stored provider, using the members injector's static
 * setter. The field is unset while the constructor runs.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.LoginOutModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingActivityPresenter_Factory implements Factory<SettingActivityPresenter> {
  private final Provider<LoginOutModel> mLoginOutModelProvider;

  public SettingActivityPresenter_Factory(Provider<LoginOutModel> mLoginOutModelProvider) {
    this.mLoginOutModelProvider = mLoginOutModelProvider;
  }

  @Override
  public SettingActivityPresenter get() {
    return provideInstance(mLoginOutModelProvider);
  }

  public static SettingActivityPresenter provideInstance(
      Provider<LoginOutModel> mLoginOutModelProvider) {
    SettingActivityPresenter instance = new SettingActivityPresenter();
    // The provider is queried once for each presenter built, after construction has finished.
    SettingActivityPresenter_MembersInjector.injectMLoginOutModel(
        instance, mLoginOutModelProvider.get());
    return instance;
  }

  public static SettingActivityPresenter_Factory create(
      Provider<LoginOutModel> mLoginOutModelProvider) {
    return new SettingActivityPresenter_Factory(mLoginOutModelProvider);
  }

  /**
   * Bypasses injection, so mLoginOutModel stays unset on the returned presenter.
   */
  public static SettingActivityPresenter newSettingActivityPresenter() {
    return new SettingActivityPresenter();
  }
}
