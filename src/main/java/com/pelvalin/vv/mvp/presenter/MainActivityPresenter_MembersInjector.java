/*
 * Sets the single account-info model field of a MainActivityPresenter for Dagger. The value comes
 * from the stored provider in injectMembers, or is passed directly to injectMModel, which
 * MainActivityPresenter_Factory also uses.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.AccountInfoBeanModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityPresenter_MembersInjector implements MembersInjector<MainActivityPresenter> {
  private final Provider<AccountInfoBeanModel> mModelProvider;

  public MainActivityPresenter_MembersInjector(Provider<AccountInfoBeanModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<MainActivityPresenter> create(
      Provider<AccountInfoBeanModel> mModelProvider) {
    return new MainActivityPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(MainActivityPresenter instance) {
    // Each call takes a fresh get() result and overwrites the field.
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(MainActivityPresenter instance,
      AccountInfoBeanModel mModel) {
    // Assigns without checks; a null model is stored.
    instance.mModel = mModel;
  }
}
