/*
 * Sets the order-list model field on an existing OrderListActivityPresenter for Dagger. The value
 * comes from the stored provider in injectMembers, or is passed directly to the static setter that
 * OrderListActivityPresenter_Factory also uses.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.OrderListModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivityPresenter_MembersInjector implements MembersInjector<OrderListActivityPresenter> {
  private final Provider<OrderListModel> mOrderListModelProvider;

  public OrderListActivityPresenter_MembersInjector(
      Provider<OrderListModel> mOrderListModelProvider) {
    this.mOrderListModelProvider = mOrderListModelProvider;
  }

  public static MembersInjector<OrderListActivityPresenter> create(
      Provider<OrderListModel> mOrderListModelProvider) {
    return new OrderListActivityPresenter_MembersInjector(mOrderListModelProvider);
  }

  @Override
  public void injectMembers(OrderListActivityPresenter instance) {
    // Takes a new get() result on each call and replaces whatever the field held.
    injectMOrderListModel(instance, mOrderListModelProvider.get());
  }

  public static void injectMOrderListModel(OrderListActivityPresenter instance,
      OrderListModel mOrderListModel) {
    // Stores the value as given, null included.
    instance.mOrderListModel = mOrderListModel;
  }
}
