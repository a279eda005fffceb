/*
 * Sets an AccountFragment's presenter field from a Dagger Provider. The constructor or create()
 * stores the provider. injectMembers then asks it for a presenter and writes that through the
 * static helper, which can also be called directly with a ready instance.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.AccountFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountFragmentPresenter> mAccountFragmentPresenterProvider;

  public AccountFragment_MembersInjector(
      Provider<AccountFragmentPresenter> mAccountFragmentPresenterProvider) {
    this.mAccountFragmentPresenterProvider = mAccountFragmentPresenterProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountFragmentPresenter> mAccountFragmentPresenterProvider) {
    return new AccountFragment_MembersInjector(mAccountFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // A fresh get() runs on each call, so whether fragments share one presenter depends on the
    // provider's scope.
    injectMAccountFragmentPresenter(instance, mAccountFragmentPresenterProvider.get());
  }

  public static void injectMAccountFragmentPresenter(AccountFragment instance,
      AccountFragmentPresenter mAccountFragmentPresenter) {
    instance.mAccountFragmentPresenter = mAccountFragmentPresenter;
  }
}
