/*
 * Builds a PlaceOrderActivityPresenter wired to a GetCheckOutDataModel, a CheckCouponModel and a
 * CommitOrderModel. get() passes the three stored providers to provideInstance. That method
 * constructs the presenter, then sets each model in turn through the static setters of
 * PlaceOrderActivityPresenter_MembersInjector. create wraps the providers in a new factory, while
 * newPlaceOrderActivityPresenter skips injection entirely.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CheckCouponModel;
import com.pelvalin.vv.mvp.model.CommitOrderModel;
import com.pelvalin.vv.mvp.model.GetCheckOutDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceOrderActivityPresenter_Factory implements Factory<PlaceOrderActivityPresenter> {
  private final Provider<GetCheckOutDataModel> mGetCheckOutDataModelProvider;

  private final Provider<CheckCouponModel> mCheckCouponModelProvider;

  private final Provider<CommitOrderModel> mCommitOrderModelProvider;

  public PlaceOrderActivityPresenter_Factory(
      Provider<GetCheckOutDataModel> mGetCheckOutDataModelProvider,
      Provider<CheckCouponModel> mCheckCouponModelProvider,
      Provider<CommitOrderModel> mCommitOrderModelProvider) {  
    this.mGetCheckOutDataModelProvider = mGetCheckOutDataModelProvider;
    this.mCheckCouponModelProvider = mCheckCouponModelProvider;
    this.mCommitOrderModelProvider = mCommitOrderModelProvider;
  }

  @Override
  public PlaceOrderActivityPresenter get() {  
    return provideInstance(mGetCheckOutDataModelProvider, mCheckCouponModelProvider, mCommitOrderModelProvider);
  }

  /**
   * The steps run in a fixed order: checkout data, then coupon, then commit. If any provider
   * throws, the exception leaves this method and the partly wired presenter is never returned.
   */
  public static PlaceOrderActivityPresenter provideInstance(Provider<GetCheckOutDataModel> mGetCheckOutDataModelProvider, Provider<CheckCouponModel> mCheckCouponModelProvider, Provider<CommitOrderModel> mCommitOrderModelProvider) {  
    PlaceOrderActivityPresenter instance = new PlaceOrderActivityPresenter();
    PlaceOrderActivityPresenter_MembersInjector.injectMGetCheckOutDataModel(instance, mGetCheckOutDataModelProvider.get());
    PlaceOrderActivityPresenter_MembersInjector.injectMCheckCouponModel(instance, mCheckCouponModelProvider.get());
    PlaceOrderActivityPresenter_MembersInjector.injectMCommitOrderModel(instance, mCommitOrderModelProvider.get());
    return instance;
  }

  public static PlaceOrderActivityPresenter_Factory create(Provider<GetCheckOutDataModel> mGetCheckOutDataModelProvider, Provider<CheckCouponModel> mCheckCouponModelProvider, Provider<CommitOrderModel> mCommitOrderModelProvider) {  
    return new PlaceOrderActivityPresenter_Factory(mGetCheckOutDataModelProvider, mCheckCouponModelProvider, mCommitOrderModelProvider);
  }

  /**
   * Returns a presenter whose three model fields are not set by this code. Callers must inject
   * them before use, for example with PlaceOrderActivityPresenter_MembersInjector.injectMembers.
   */
  public static PlaceOrderActivityPresenter newPlaceOrderActivityPresenter() {  
    return new PlaceOrderActivityPresenter();
  }
}
