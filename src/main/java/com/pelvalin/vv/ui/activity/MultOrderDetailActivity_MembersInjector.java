/*
 * Fills the presenter field of a MultOrderDetailActivity with an OrderDetailActivityPresenter, a
 * presenter type whose name differs from the activity's. injectMembers asks the provider for one
 * and passes it to the static setter, which assigns the field directly.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.OrderDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultOrderDetailActivity_MembersInjector
    implements MembersInjector<MultOrderDetailActivity> {
  private final Provider<OrderDetailActivityPresenter>
      mOrderDetailActivityPresenterProvider;

  public MultOrderDetailActivity_MembersInjector(
      Provider<OrderDetailActivityPresenter> mOrderDetailActivityPresenterProvider) {
    this.mOrderDetailActivityPresenterProvider = mOrderDetailActivityPresenterProvider;
  }

  public static MembersInjector<MultOrderDetailActivity> create(
      Provider<OrderDetailActivityPresenter> mOrderDetailActivityPresenterProvider) {
    return new MultOrderDetailActivity_MembersInjector(mOrderDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MultOrderDetailActivity instance) {
    // Every call makes a new provider lookup, so this activity and others using the same presenter
    // type share one only if the binding is scoped.
    injectMOrderDetailActivityPresenter(instance, mOrderDetailActivityPresenterProvider.get());
  }

  public static void injectMOrderDetailActivityPresenter(
      MultOrderDetailActivity instance,
      OrderDetailActivityPresenter mOrderDetailActivityPresenter) {
    instance.mOrderDetailActivityPresenter = mOrderDetailActivityPresenter;
  }
}
