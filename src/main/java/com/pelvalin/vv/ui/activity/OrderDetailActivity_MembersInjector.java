/*
 * Implements Dagger's MembersInjector for OrderDetailActivity. create wraps a Provider, and
 * injectMembers asks that Provider for a presenter and passes it to the static setter, which
 * writes the field. Nothing is cached here, so each injectMembers call fetches again and
 * overwrites the field.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.OrderDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mOrderDetailActivityPresenter field of an existing OrderDetailActivity.
 */
public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailActivityPresenter> mOrderDetailActivityPresenterProvider;

  public OrderDetailActivity_MembersInjector(Provider<OrderDetailActivityPresenter> mOrderDetailActivityPresenterProvider) {
    this.mOrderDetailActivityPresenterProvider = mOrderDetailActivityPresenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(Provider<OrderDetailActivityPresenter> mOrderDetailActivityPresenterProvider) {
    return new OrderDetailActivity_MembersInjector(mOrderDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // get() runs on every call, so whether two activities share one presenter depends on the
    // Provider, not on this class.
    injectMOrderDetailActivityPresenter(instance, mOrderDetailActivityPresenterProvider.get());
  }

  public static void injectMOrderDetailActivityPresenter(OrderDetailActivity instance, OrderDetailActivityPresenter mOrderDetailActivityPresenter) {
    // Writes the field directly, so the field has to be visible from this package.
    instance.mOrderDetailActivityPresenter = mOrderDetailActivityPresenter;
  }
}
