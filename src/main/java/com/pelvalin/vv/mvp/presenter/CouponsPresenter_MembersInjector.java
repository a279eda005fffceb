/*
 * Sets the two model fields of an existing CouponsPresenter. injectMembers reads each held
 * provider and assigns mCouponsModel first, then mCheckCouponModel. The static setters let the
 * factory make the same assignments without an injector object.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CheckCouponModel;
import com.pelvalin.vv.mvp.model.CouponsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsPresenter_MembersInjector implements MembersInjector<CouponsPresenter> {
  private final Provider<CouponsModel> mCouponsModelProvider;

  private final Provider<CheckCouponModel> mCheckCouponModelProvider;

  public CouponsPresenter_MembersInjector(Provider<CouponsModel> mCouponsModelProvider,
      Provider<CheckCouponModel> mCheckCouponModelProvider) {
    this.mCouponsModelProvider = mCouponsModelProvider;
    this.mCheckCouponModelProvider = mCheckCouponModelProvider;
  }

  public static MembersInjector<CouponsPresenter> create(
      Provider<CouponsModel> mCouponsModelProvider,
      Provider<CheckCouponModel> mCheckCouponModelProvider) {
    return new CouponsPresenter_MembersInjector(mCouponsModelProvider, mCheckCouponModelProvider);
  }

  @Override
  public void injectMembers(CouponsPresenter instance) {
    // If the first assignment succeeds and the second provider throws, the presenter is left with
    // only mCouponsModel set.
    injectMCouponsModel(instance, mCouponsModelProvider.get());
    injectMCheckCouponModel(instance, mCheckCouponModelProvider.get());
  }

  public static void injectMCouponsModel(CouponsPresenter instance, CouponsModel mCouponsModel) {
    // Direct field writes need package visibility; null is stored unchanged.
    instance.mCouponsModel = mCouponsModel;
  }

  public static void injectMCheckCouponModel(CouponsPresenter instance,
      CheckCouponModel mCheckCouponModel) {
    instance.mCheckCouponModel = mCheckCouponModel;
  }
}
