/*
 * Dagger Factory for OrderListActivityPresenter. Each get() builds a new presenter and sets its
 * order-list model field from the one stored provider, via
 * OrderListActivityPresenter_MembersInjector.injectMOrderListModel.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.OrderListModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListActivityPresenter_Factory implements Factory<OrderListActivityPresenter> {
  private final Provider<OrderListModel> mOrderListModelProvider;

  public OrderListActivityPresenter_Factory(Provider<OrderListModel> mOrderListModelProvider) {
    this.mOrderListModelProvider = mOrderListModelProvider;
  }

  @Override
  public OrderListActivityPresenter get() {
    return provideInstance(mOrderListModelProvider);
  }

  public static OrderListActivityPresenter provideInstance(Provider<OrderListModel> mOrderListModelProvider) {
    OrderListActivityPresenter instance = new OrderListActivityPresenter();
    // One get() per presenter; an exception here means no presenter is returned.
    OrderListActivityPresenter_MembersInjector.injectMOrderListModel(instance, mOrderListModelProvider.get());
    return instance;
  }

  public static OrderListActivityPresenter_Factory create(
      Provider<OrderListModel> mOrderListModelProvider) {
    return new OrderListActivityPresenter_Factory(mOrderListModelProvider);
  }

  /**
   * No injection happens, so the order-list model field stays null.
   */
  public static OrderListActivityPresenter newOrderListActivityPresenter() {
    return new OrderListActivityPresenter();
  }
}
