/*
 * Builds LoginRegisterActivityPresenter objects for Dagger from two providers. Each get() makes a
 * new presenter and sets its password-login and register model fields through the static setters
 * of LoginRegisterActivityPresenter_MembersInjector.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.LoginWithPassModel;
import com.pelvalin.vv.mvp.model.RegisterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRegisterActivityPresenter_Factory implements Factory<LoginRegisterActivityPresenter> {
  /**
   * Held unchanged; their get() is called once per presenter built.
   */
  private final Provider<LoginWithPassModel> mLoginWithPassModelProvider;

  private final Provider<RegisterModel> mRegisterModelProvider;

  public LoginRegisterActivityPresenter_Factory(
      Provider<LoginWithPassModel> mLoginWithPassModelProvider,
      Provider<RegisterModel> mRegisterModelProvider) {
    this.mLoginWithPassModelProvider = mLoginWithPassModelProvider;
    this.mRegisterModelProvider = mRegisterModelProvider;
  }

  @Override
  public LoginRegisterActivityPresenter get() {
    // Each call yields a separate presenter, not a cached one.
    return provideInstance(mLoginWithPassModelProvider, mRegisterModelProvider);
  }

  public static LoginRegisterActivityPresenter provideInstance(Provider<LoginWithPassModel> mLoginWithPassModelProvider, Provider<RegisterModel> mRegisterModelProvider) {
    LoginRegisterActivityPresenter instance = new LoginRegisterActivityPresenter();
    // The login model is set before the register model; an exception from the second provider
    // discards the presenter.
    LoginRegisterActivityPresenter_MembersInjector.injectMLoginWithPassModel(instance, mLoginWithPassModelProvider.get());
    LoginRegisterActivityPresenter_MembersInjector.injectMRegisterModel(instance, mRegisterModelProvider.get());
    return instance;
  }

  public static LoginRegisterActivityPresenter_Factory create(
      Provider<LoginWithPassModel> mLoginWithPassModelProvider,
      Provider<RegisterModel> mRegisterModelProvider) {
    return new LoginRegisterActivityPresenter_Factory(mLoginWithPassModelProvider, mRegisterModelProvider);
  }

  /**
   * Leaves both model fields null because no provider is used.
   */
  public static LoginRegisterActivityPresenter newLoginRegisterActivityPresenter() {
    return new LoginRegisterActivityPresenter();
  }
}
