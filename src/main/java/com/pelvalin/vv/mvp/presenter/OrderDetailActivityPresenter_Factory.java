/*
 * Builds OrderDetailActivityPresenter objects for Dagger. Each get() constructs a new presenter,
 * then sets its order-detail and buy-again model fields from two stored providers. The fields are
 * set through the static setters of OrderDetailActivityPresenter_MembersInjector.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetBuyAgainModel;
import com.pelvalin.vv.mvp.model.OrderDetailModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailActivityPresenter_Factory implements Factory<OrderDetailActivityPresenter> {
  /**
   * Providers are stored as given and queried once per presenter built.
   */
  private final Provider<OrderDetailModel> mOrderDetailModelProvider;

  private final Provider<GetBuyAgainModel> mBuyAgainModelProvider;

  public OrderDetailActivityPresenter_Factory(
      Provider<OrderDetailModel> mOrderDetailModelProvider,
      Provider<GetBuyAgainModel> mBuyAgainModelProvider) {
    this.mOrderDetailModelProvider = mOrderDetailModelProvider;
    this.mBuyAgainModelProvider = mBuyAgainModelProvider;
  }

  @Override
  public OrderDetailActivityPresenter get() {
    return provideInstance(mOrderDetailModelProvider, mBuyAgainModelProvider);
  }

  public static OrderDetailActivityPresenter provideInstance(Provider<OrderDetailModel> mOrderDetailModelProvider, Provider<GetBuyAgainModel> mBuyAgainModelProvider) {
    OrderDetailActivityPresenter instance = new OrderDetailActivityPresenter();
    // Order detail is set before buy-again; if either provider throws, no presenter comes back.
    OrderDetailActivityPresenter_MembersInjector.injectMOrderDetailModel(instance, mOrderDetailModelProvider.get());
    OrderDetailActivityPresenter_MembersInjector.injectMBuyAgainModel(instance, mBuyAgainModelProvider.get());
    return instance;
  }

  public static OrderDetailActivityPresenter_Factory create(
      Provider<OrderDetailModel> mOrderDetailModelProvider,
      Provider<GetBuyAgainModel> mBuyAgainModelProvider) {
    return new OrderDetailActivityPresenter_Factory(mOrderDetailModelProvider, mBuyAgainModelProvider);
  }

  /**
   * Returns a presenter with both model fields left null.
   */
  public static OrderDetailActivityPresenter newOrderDetailActivityPresenter() {
    return new OrderDetailActivityPresenter();
  }
}
