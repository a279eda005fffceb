/*
 * Gives a BindEmailActivity its BindEmailActivityPresenter by field injection. The activity is
 * constructed elsewhere, so injectMembers runs on the finished instance and draws a presenter from
 * the provider. The static setter lets callers assign a presenter they already hold.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.BindEmailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindEmailActivity_MembersInjector
    implements MembersInjector<BindEmailActivity> {
  private final Provider<BindEmailActivityPresenter> mBindEmailActivityPresenterProvider;

  public BindEmailActivity_MembersInjector(
      Provider<BindEmailActivityPresenter> mBindEmailActivityPresenterProvider) {
    this.mBindEmailActivityPresenterProvider = mBindEmailActivityPresenterProvider;
  }

  public static MembersInjector<BindEmailActivity> create(
      Provider<BindEmailActivityPresenter> mBindEmailActivityPresenterProvider) {
    return new BindEmailActivity_MembersInjector(mBindEmailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(BindEmailActivity instance) {
    // The presenter is fetched from the provider at injection time, not when this injector is
    // created, so a scoped or unscoped binding decides whether it is shared.
    injectMBindEmailActivityPresenter(instance, mBindEmailActivityPresenterProvider.get());
  }

  public static void injectMBindEmailActivityPresenter(
      BindEmailActivity instance,
      BindEmailActivityPresenter mBindEmailActivityPresenter) {
    instance.mBindEmailActivityPresenter = mBindEmailActivityPresenter;
  }
}
