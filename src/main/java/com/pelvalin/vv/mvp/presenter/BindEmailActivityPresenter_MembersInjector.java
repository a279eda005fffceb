/*
 * Sets the RegisterModel field of an existing BindEmailActivityPresenter. injectMembers takes the
 * value from the stored provider, while the static injectMRegisterModel takes it from the caller;
 * the factory also calls the static form.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.RegisterModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindEmailActivityPresenter_MembersInjector implements MembersInjector<BindEmailActivityPresenter> {
  private final Provider<RegisterModel> mRegisterModelProvider;

  public BindEmailActivityPresenter_MembersInjector(Provider<RegisterModel> mRegisterModelProvider) {
    this.mRegisterModelProvider = mRegisterModelProvider;
  }

  public static MembersInjector<BindEmailActivityPresenter> create(
      Provider<RegisterModel> mRegisterModelProvider) {
    return new BindEmailActivityPresenter_MembersInjector(mRegisterModelProvider);
  }

  @Override
  public void injectMembers(BindEmailActivityPresenter instance) {
    // Calls the provider again on each call, so each injection stores whatever the provider
    // returns at that moment.
    injectMRegisterModel(instance, mRegisterModelProvider.get());
  }

  public static void injectMRegisterModel(BindEmailActivityPresenter instance,
      RegisterModel mRegisterModel) {
    // Writes the field directly, so the field must stay visible within this package; a null
    // argument is stored as is.
    instance.mRegisterModel = mRegisterModel;
  }
}
