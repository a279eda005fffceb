/*
 * Sets the LoginOutModel field on a SettingActivityPresenter that already exists. injectMembers
 * reads the value from the provider held since construction. The static injectMLoginOutModel
 * writes a value the caller supplies and is what the factory uses.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.LoginOutModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityPresenter_MembersInjector
    implements MembersInjector<SettingActivityPresenter> {
  private final Provider<LoginOutModel> mLoginOutModelProvider;

  public SettingActivityPresenter_MembersInjector(Provider<LoginOutModel> mLoginOutModelProvider) {
    this.mLoginOutModelProvider = mLoginOutModelProvider;
  }

  public static MembersInjector<SettingActivityPresenter> create(
      Provider<LoginOutModel> mLoginOutModelProvider) {
    return new SettingActivityPresenter_MembersInjector(mLoginOutModelProvider);
  }

  @Override
  public void injectMembers(SettingActivityPresenter instance) {
    // Calls get() on each injection and overwrites the field, with no null check.
    instance.mLoginOutModel = mLoginOutModelProvider.get();
  }

  public static void injectMLoginOutModel(
      SettingActivityPresenter instance, LoginOutModel mLoginOutModel) {
    instance.mLoginOutModel = mLoginOutModel;
  }
}
