/*
 * Fills the CouponsPresenter field of a CouponsActivity that already exists. injectMembers draws a
 * presenter from the provider and passes it to the static setter, which performs the single field
 * write.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.CouponsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsActivity_MembersInjector
    implements MembersInjector<CouponsActivity> {
  private final Provider<CouponsPresenter> mCouponsPresenterProvider;

  public CouponsActivity_MembersInjector(
      Provider<CouponsPresenter> mCouponsPresenterProvider) {
    this.mCouponsPresenterProvider = mCouponsPresenterProvider;
  }

  public static MembersInjector<CouponsActivity> create(
      Provider<CouponsPresenter> mCouponsPresenterProvider) {
    return new CouponsActivity_MembersInjector(mCouponsPresenterProvider);
  }

  @Override
  public void injectMembers(CouponsActivity instance) {
    // Each injection asks the provider anew; with an unscoped binding, every activity gets its own
    // presenter.
    injectMCouponsPresenter(instance, mCouponsPresenterProvider.get());
  }

  public static void injectMCouponsPresenter(
      CouponsActivity instance, CouponsPresenter mCouponsPresenter) {
    instance.mCouponsPresenter = mCouponsPresenter;
  }
}
