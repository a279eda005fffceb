/*
 * Sets the order-detail and buy-again model fields of an existing OrderDetailActivityPresenter for
 * Dagger. This happens either all at once through injectMembers with the stored providers, or one
 * field at a time through the static setters. OrderDetailActivityPresenter_Factory also calls
 * those setters.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetBuyAgainModel;
import com.pelvalin.vv.mvp.model.OrderDetailModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivityPresenter_MembersInjector implements MembersInjector<OrderDetailActivityPresenter> {
  private final Provider<OrderDetailModel> mOrderDetailModelProvider;

  private final Provider<GetBuyAgainModel> mBuyAgainModelProvider;

  public OrderDetailActivityPresenter_MembersInjector(
      Provider<OrderDetailModel> mOrderDetailModelProvider,
      Provider<GetBuyAgainModel> mBuyAgainModelProvider) {
    this.mOrderDetailModelProvider = mOrderDetailModelProvider;
    this.mBuyAgainModelProvider = mBuyAgainModelProvider;
  }

  public static MembersInjector<OrderDetailActivityPresenter> create(
      Provider<OrderDetailModel> mOrderDetailModelProvider,
      Provider<GetBuyAgainModel> mBuyAgainModelProvider) {
    return new OrderDetailActivityPresenter_MembersInjector(mOrderDetailModelProvider, mBuyAgainModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivityPresenter instance) {
    // Each call asks both providers again and overwrites both fields, order detail first.
    injectMOrderDetailModel(instance, mOrderDetailModelProvider.get());
    injectMBuyAgainModel(instance, mBuyAgainModelProvider.get());
  }

  public static void injectMOrderDetailModel(OrderDetailActivityPresenter instance,
      OrderDetailModel mOrderDetailModel) {
    // Plain assignment, so the field must not be private; a null value is stored unchecked.
    instance.mOrderDetailModel = mOrderDetailModel;
  }

  public static void injectMBuyAgainModel(OrderDetailActivityPresenter instance,
      GetBuyAgainModel mBuyAgainModel) {
    instance.mBuyAgainModel = mBuyAgainModel;
  }
}
