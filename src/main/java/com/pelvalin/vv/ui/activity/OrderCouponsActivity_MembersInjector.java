/*
 * Injects a CouponsPresenter into an OrderCouponsActivity, the same presenter type that
 * CouponsActivity_MembersInjector uses. injectMembers takes one from this injector's own provider
 * and assigns it through the static setter.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.CouponsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCouponsActivity_MembersInjector
    implements MembersInjector<OrderCouponsActivity> {
  private final Provider<CouponsPresenter> mCouponsPresenterProvider;

  public OrderCouponsActivity_MembersInjector(
      Provider<CouponsPresenter> mCouponsPresenterProvider) {
    this.mCouponsPresenterProvider = mCouponsPresenterProvider;
  }

  public static MembersInjector<OrderCouponsActivity> create(
      Provider<CouponsPresenter> mCouponsPresenterProvider) {
    return new OrderCouponsActivity_MembersInjector(mCouponsPresenterProvider);
  }

  @Override
  public void injectMembers(OrderCouponsActivity instance) {
    // The two coupon activities end up sharing a presenter only if their providers return the same
    // object; this injector never caches one.
    injectMCouponsPresenter(instance, mCouponsPresenterProvider.get());
  }

  public static void injectMCouponsPresenter(
      OrderCouponsActivity instance, CouponsPresenter mCouponsPresenter) {
    instance.mCouponsPresenter = mCouponsPresenter;
  }
}
