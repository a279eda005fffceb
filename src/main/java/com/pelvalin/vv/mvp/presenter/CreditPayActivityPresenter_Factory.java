/*
 * Builds CreditPayActivityPresenter objects for Dagger. get() constructs a presenter, then assigns
 * its CreditPayModel and CreditPayResultModel fields through
 * CreditPayActivityPresenter_MembersInjector, taking each value from its own stored provider at
 * build time.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CreditPayModel;
import com.pelvalin.vv.mvp.model.CreditPayResultModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditPayActivityPresenter_Factory implements Factory<CreditPayActivityPresenter> {
  /**
   * Both providers stay unread until a presenter is requested, and each build reads each provider
   * once.
   */
  private final Provider<CreditPayModel> mCreditPayModelProvider;

  private final Provider<CreditPayResultModel> mCreditPayResultModelProvider;

  public CreditPayActivityPresenter_Factory(Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<CreditPayResultModel> mCreditPayResultModelProvider) {
    this.mCreditPayModelProvider = mCreditPayModelProvider;
    this.mCreditPayResultModelProvider = mCreditPayResultModelProvider;
  }

  @Override
  public CreditPayActivityPresenter get() {
    return provideInstance(mCreditPayModelProvider, mCreditPayResultModelProvider);
  }

  public static CreditPayActivityPresenter provideInstance(
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<CreditPayResultModel> mCreditPayResultModelProvider) {
    CreditPayActivityPresenter instance = new CreditPayActivityPresenter();
    // The assignments run in this order, after construction; if the second provider throws, the
    // exception propagates and the partly filled presenter is never returned.
    CreditPayActivityPresenter_MembersInjector.injectMCreditPayModel(instance, mCreditPayModelProvider.get());
    CreditPayActivityPresenter_MembersInjector.injectMCreditPayResultModel(instance, mCreditPayResultModelProvider.get());
    return instance;
  }

  public static CreditPayActivityPresenter_Factory create(
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<CreditPayResultModel> mCreditPayResultModelProvider) {
    return new CreditPayActivityPresenter_Factory(mCreditPayModelProvider, mCreditPayResultModelProvider);
  }

  /**
   * Injects no fields, so the caller must set both model fields itself.
   */
  public static CreditPayActivityPresenter newCreditPayActivityPresenter() {
    return new CreditPayActivityPresenter();
  }
}
