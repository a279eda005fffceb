/*
 * Gives a LoginRegisterActivity its LoginRegisterActivityPresenter once the activity has been
 * constructed. injectMembers pulls the presenter from the provider and passes it through the
 * static setter. That setter is public, so code holding a presenter can assign it without the
 * provider.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.LoginRegisterActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegisterActivity_MembersInjector
    implements MembersInjector<LoginRegisterActivity> {
  private final Provider<LoginRegisterActivityPresenter>
      mLoginRegisterActivityPresenterProvider;

  public LoginRegisterActivity_MembersInjector(
      Provider<LoginRegisterActivityPresenter> mLoginRegisterActivityPresenterProvider) {
    this.mLoginRegisterActivityPresenterProvider = mLoginRegisterActivityPresenterProvider;
  }

  public static MembersInjector<LoginRegisterActivity> create(
      Provider<LoginRegisterActivityPresenter> mLoginRegisterActivityPresenterProvider) {
    return new LoginRegisterActivity_MembersInjector(mLoginRegisterActivityPresenterProvider);
  }

  @Override
  public void injectMembers(LoginRegisterActivity instance) {
    // The provider is consulted each time; whether login screens share a presenter follows from
    // its scope, not from this injector.
    injectMLoginRegisterActivityPresenter(instance, mLoginRegisterActivityPresenterProvider.get());
  }

  public static void injectMLoginRegisterActivityPresenter(
      LoginRegisterActivity instance,
      LoginRegisterActivityPresenter mLoginRegisterActivityPresenter) {
    instance.mLoginRegisterActivityPresenter = mLoginRegisterActivityPresenter;
  }
}
