/*
 * Dagger MembersInjector that fills PaymentSuccessActivity's presenter field. The Provider is
 * captured once at construction. Each injectMembers call pulls a presenter from it and routes it
 * through injectMPaymentSuccessActivityPresenter, the same static setter that callers already
 * holding a presenter can use directly.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.PaymentSuccessActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mPaymentSuccessActivityPresenter field of an existing PaymentSuccessActivity.
 */
public final class PaymentSuccessActivity_MembersInjector implements MembersInjector<PaymentSuccessActivity> {
  private final Provider<PaymentSuccessActivityPresenter> mPaymentSuccessActivityPresenterProvider;

  public PaymentSuccessActivity_MembersInjector(Provider<PaymentSuccessActivityPresenter> mPaymentSuccessActivityPresenterProvider) {
    this.mPaymentSuccessActivityPresenterProvider = mPaymentSuccessActivityPresenterProvider;
  }

  public static MembersInjector<PaymentSuccessActivity> create(Provider<PaymentSuccessActivityPresenter> mPaymentSuccessActivityPresenterProvider) {
    return new PaymentSuccessActivity_MembersInjector(mPaymentSuccessActivityPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessActivity instance) {
    // The instance must not be null, because the static setter dereferences it to write the field.
    injectMPaymentSuccessActivityPresenter(instance, mPaymentSuccessActivityPresenterProvider.get());
  }

  public static void injectMPaymentSuccessActivityPresenter(PaymentSuccessActivity instance, PaymentSuccessActivityPresenter mPaymentSuccessActivityPresenter) {
    // This is a direct field write, so the target field cannot be private.
    instance.mPaymentSuccessActivityPresenter = mPaymentSuccessActivityPresenter;
  }
}
