/*
 * Sets the three model fields of a PlaceOrderActivityPresenter that already exists. An instance
 * keeps three providers, and injectMembers asks each one for a value and passes it to the matching
 * static setter. PlaceOrderActivityPresenter_Factory also calls these static setters directly, so
 * both paths write the same fields.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CheckCouponModel;
import com.pelvalin.vv.mvp.model.CommitOrderModel;
import com.pelvalin.vv.mvp.model.GetCheckOutDataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceOrderActivityPresenter_MembersInjector implements MembersInjector<PlaceOrderActivityPresenter> {
  private final Provider<GetCheckOutDataModel> mGetCheckOutDataModelProvider;

  private final Provider<CheckCouponModel> mCheckCouponModelProvider;

  private final Provider<CommitOrderModel> mCommitOrderModelProvider;

  public PlaceOrderActivityPresenter_MembersInjector(
      Provider<GetCheckOutDataModel> mGetCheckOutDataModelProvider,
      Provider<CheckCouponModel> mCheckCouponModelProvider,
      Provider<CommitOrderModel> mCommitOrderModelProvider) {  
    this.mGetCheckOutDataModelProvider = mGetCheckOutDataModelProvider;
    this.mCheckCouponModelProvider = mCheckCouponModelProvider;
    this.mCommitOrderModelProvider = mCommitOrderModelProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<PlaceOrderActivityPresenter> create(Provider<GetCheckOutDataModel> mGetCheckOutDataModelProvider, Provider<CheckCouponModel> mCheckCouponModelProvider, Provider<CommitOrderModel> mCommitOrderModelProvider) {  
      return new PlaceOrderActivityPresenter_MembersInjector(mGetCheckOutDataModelProvider, mCheckCouponModelProvider, mCommitOrderModelProvider);
  }

  @Override
  public void injectMembers(PlaceOrderActivityPresenter instance) {  
    // Each provider is asked anew on every call, so injecting the same presenter twice may replace
    // its models with different objects. If a provider throws partway through, the fields set
    // before it stay set.
    injectMGetCheckOutDataModel(instance, mGetCheckOutDataModelProvider.get());
    injectMCheckCouponModel(instance, mCheckCouponModelProvider.get());
    injectMCommitOrderModel(instance, mCommitOrderModelProvider.get());
  }

  public static void injectMGetCheckOutDataModel(PlaceOrderActivityPresenter instance, GetCheckOutDataModel mGetCheckOutDataModel) {  
    // The three setters write package-visible fields directly and store a null argument as given,
    // without a check.
    instance.mGetCheckOutDataModel = mGetCheckOutDataModel;
  }

  public static void injectMCheckCouponModel(PlaceOrderActivityPresenter instance, CheckCouponModel mCheckCouponModel) {  
    instance.mCheckCouponModel = mCheckCouponModel;
  }

  public static void injectMCommitOrderModel(PlaceOrderActivityPresenter instance, CommitOrderModel mCommitOrderModel) {  
    instance.mCommitOrderModel = mCommitOrderModel;
  }
}
