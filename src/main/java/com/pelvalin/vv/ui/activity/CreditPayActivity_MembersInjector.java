/*
 * Assigns a CreditPayActivityPresenter to a CreditPayActivity after the activity has been built.
 * injectMembers obtains the presenter from its provider on each call and uses the static setter,
 * which callers may also use directly to supply their own presenter.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.CreditPayActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditPayActivity_MembersInjector
    implements MembersInjector<CreditPayActivity> {
  private final Provider<CreditPayActivityPresenter>
      mCreditPayActivityPresenterProvider;

  public CreditPayActivity_MembersInjector(
      Provider<CreditPayActivityPresenter> mCreditPayActivityPresenterProvider) {
    this.mCreditPayActivityPresenterProvider = mCreditPayActivityPresenterProvider;
  }

  public static MembersInjector<CreditPayActivity> create(
      Provider<CreditPayActivityPresenter> mCreditPayActivityPresenterProvider) {
    return new CreditPayActivity_MembersInjector(mCreditPayActivityPresenterProvider);
  }

  @Override
  public void injectMembers(CreditPayActivity instance) {
    // Because the presenter comes from the provider at this moment, a scoped binding yields a
    // shared presenter and an unscoped one yields a new one.
    injectMCreditPayActivityPresenter(instance, mCreditPayActivityPresenterProvider.get());
  }

  public static void injectMCreditPayActivityPresenter(
      CreditPayActivity instance,
      CreditPayActivityPresenter mCreditPayActivityPresenter) {
    instance.mCreditPayActivityPresenter = mCreditPayActivityPresenter;
  }
}
