/*
 * Dagger Factory for MainActivityPresenter. Each get() makes a new presenter and sets its one
 * model field from an account-info provider via
 * MainActivityPresenter_MembersInjector.injectMModel.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.AccountInfoBeanModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final Provider<AccountInfoBeanModel> mModelProvider;

  public MainActivityPresenter_Factory(Provider<AccountInfoBeanModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public MainActivityPresenter get() {
    return provideInstance(mModelProvider);
  }

  /**
   * The provider is asked once per presenter, and whatever it returns is set as is.
   */
  public static MainActivityPresenter provideInstance(Provider<AccountInfoBeanModel> mModelProvider) {
    MainActivityPresenter instance = new MainActivityPresenter();
    MainActivityPresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static MainActivityPresenter_Factory create(
      Provider<AccountInfoBeanModel> mModelProvider) {
    return new MainActivityPresenter_Factory(mModelProvider);
  }

  /**
   * No provider is used here, so the model field stays null.
   */
  public static MainActivityPresenter newMainActivityPresenter() {
    return new MainActivityPresenter();
  }
}
