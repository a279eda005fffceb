/*
 * Builds CouponsPresenter objects for Dagger. get() constructs a presenter, then sets its
 * CouponsModel and CheckCouponModel fields through CouponsPresenter_MembersInjector, reading each
 * value from its own provider.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CheckCouponModel;
import com.pelvalin.vv.mvp.model.CouponsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsPresenter_Factory implements Factory<CouponsPresenter> {
  /**
   * One provider per injected field; both are read on every build, not when the factory is
   * created.
   */
  private final Provider<CouponsModel> mCouponsModelProvider;

  private final Provider<CheckCouponModel> mCheckCouponModelProvider;

  public CouponsPresenter_Factory(Provider<CouponsModel> mCouponsModelProvider,
      Provider<CheckCouponModel> mCheckCouponModelProvider) {
    this.mCouponsModelProvider = mCouponsModelProvider;
    this.mCheckCouponModelProvider = mCheckCouponModelProvider;
  }

  @Override
  public CouponsPresenter get() {
    return provideInstance(mCouponsModelProvider, mCheckCouponModelProvider);
  }

  public static CouponsPresenter provideInstance(Provider<CouponsModel> mCouponsModelProvider,
      Provider<CheckCouponModel> mCheckCouponModelProvider) {
    CouponsPresenter instance = new CouponsPresenter();
    // The two fields are set one after the other; if the second provider throws, the half-built
    // presenter is dropped because it has not been returned yet.
    CouponsPresenter_MembersInjector.injectMCouponsModel(instance, mCouponsModelProvider.get());
    CouponsPresenter_MembersInjector.injectMCheckCouponModel(instance, mCheckCouponModelProvider.get());
    return instance;
  }

  public static CouponsPresenter_Factory create(Provider<CouponsModel> mCouponsModelProvider,
      Provider<CheckCouponModel> mCheckCouponModelProvider) {
    return new CouponsPresenter_Factory(mCouponsModelProvider, mCheckCouponModelProvider);
  }

  /**
   * Returns a presenter with both model fields unset, so the caller must assign them.
   */
  public static CouponsPresenter newCouponsPresenter() {
    return new CouponsPresenter();
  }
}
