/*
 * Sets the two model fields of an existing LoginRegisterActivityPresenter for Dagger. This happens
 * either through injectMembers using the stored providers or through the static setters, which
 * LoginRegisterActivityPresenter_Factory also calls.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.LoginWithPassModel;
import com.pelvalin.vv.mvp.model.RegisterModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegisterActivityPresenter_MembersInjector implements MembersInjector<LoginRegisterActivityPresenter> {
  /**
   * Stored without checks; a null provider fails only when injectMembers calls get() on it.
   */
  private final Provider<LoginWithPassModel> mLoginWithPassModelProvider;

  private final Provider<RegisterModel> mRegisterModelProvider;

  public LoginRegisterActivityPresenter_MembersInjector(
      Provider<LoginWithPassModel> mLoginWithPassModelProvider,
      Provider<RegisterModel> mRegisterModelProvider) {
    this.mLoginWithPassModelProvider = mLoginWithPassModelProvider;
    this.mRegisterModelProvider = mRegisterModelProvider;
  }

  public static MembersInjector<LoginRegisterActivityPresenter> create(
      Provider<LoginWithPassModel> mLoginWithPassModelProvider,
      Provider<RegisterModel> mRegisterModelProvider) {
    return new LoginRegisterActivityPresenter_MembersInjector(mLoginWithPassModelProvider, mRegisterModelProvider);
  }

  @Override
  public void injectMembers(LoginRegisterActivityPresenter instance) {
    // Fetches each model at the moment of injection, login first; repeated calls replace both
    // fields.
    injectMLoginWithPassModel(instance, mLoginWithPassModelProvider.get());
    injectMRegisterModel(instance, mRegisterModelProvider.get());
  }

  public static void injectMLoginWithPassModel(LoginRegisterActivityPresenter instance,
      LoginWithPassModel mLoginWithPassModel) {
    // Direct field write, so the field cannot be private to the presenter; null is stored as
    // given.
    instance.mLoginWithPassModel = mLoginWithPassModel;
  }

  public static void injectMRegisterModel(LoginRegisterActivityPresenter instance,
      RegisterModel mRegisterModel) {
    instance.mRegisterModel = mRegisterModel;
  }
}
