/*
 * Sets the payment presenter field on an activity that already exists. injectMembers takes a
 * GooglePaymentActivityPresenter from the stored provider and hands it to the static setter. The
 * setter writes the field directly, so the field must be reachable from this package.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.GooglePaymentActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GooglePaymentActivity_MembersInjector
    implements MembersInjector<GooglePaymentActivity> {
  private final Provider<GooglePaymentActivityPresenter>
      mGooglePaymentActivityPresenterProvider;

  public GooglePaymentActivity_MembersInjector(
      Provider<GooglePaymentActivityPresenter> mGooglePaymentActivityPresenterProvider) {
    this.mGooglePaymentActivityPresenterProvider = mGooglePaymentActivityPresenterProvider;
  }

  public static MembersInjector<GooglePaymentActivity> create(
      Provider<GooglePaymentActivityPresenter> mGooglePaymentActivityPresenterProvider) {
    return new GooglePaymentActivity_MembersInjector(mGooglePaymentActivityPresenterProvider);
  }

  @Override
  public void injectMembers(GooglePaymentActivity instance) {
    // A fresh provider lookup runs on every injection, so calling this twice on one activity can
    // swap its presenter for another.
    injectMGooglePaymentActivityPresenter(instance, mGooglePaymentActivityPresenterProvider.get());
  }

  public static void injectMGooglePaymentActivityPresenter(
      GooglePaymentActivity instance,
      GooglePaymentActivityPresenter mGooglePaymentActivityPresenter) {
    instance.mGooglePaymentActivityPresenter = mGooglePaymentActivityPresenter;
  }
}
