/*
 * Puts a CouDanProductListPresenter into the field of an already created
 * CouDanProductListActivity. injectMembers fetches the presenter from the provider supplied at
 * construction and delegates to the static setter. The setter is also usable on its own when a
 * presenter is already available.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.CouDanProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouDanProductListActivity_MembersInjector
    implements MembersInjector<CouDanProductListActivity> {
  private final Provider<CouDanProductListPresenter>
      mCouDanProductListPresenterProvider;

  public CouDanProductListActivity_MembersInjector(
      Provider<CouDanProductListPresenter> mCouDanProductListPresenterProvider) {
    this.mCouDanProductListPresenterProvider = mCouDanProductListPresenterProvider;
  }

  public static MembersInjector<CouDanProductListActivity> create(
      Provider<CouDanProductListPresenter> mCouDanProductListPresenterProvider) {
    return new CouDanProductListActivity_MembersInjector(mCouDanProductListPresenterProvider);
  }

  @Override
  public void injectMembers(CouDanProductListActivity instance) {
    // Fetching happens on each call rather than once in the constructor, so the provider's scope
    // controls whether activities share a presenter.
    injectMCouDanProductListPresenter(instance, mCouDanProductListPresenterProvider.get());
  }

  public static void injectMCouDanProductListPresenter(
      CouDanProductListActivity instance,
      CouDanProductListPresenter mCouDanProductListPresenter) {
    instance.mCouDanProductListPresenter = mCouDanProductListPresenter;
  }
}
