/*
 * Builds GooglePaymentActivityPresenter objects for Dagger. Each get() calls the no-argument
 * constructor, then fills three fields through GooglePaymentActivityPresenter_MembersInjector:
 * GetCheckOutComModel, then CreditPayModel, then GetVerifyTokenModel. Each value comes from its
 * own provider and is read at build time, so the factory holds providers rather than models.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CreditPayModel;
import com.pelvalin.vv.mvp.model.GetCheckOutComModel;
import com.pelvalin.vv.mvp.model.GetVerifyTokenModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePaymentActivityPresenter_Factory implements Factory<GooglePaymentActivityPresenter> {
  /**
   * One provider per injected field; none is read until a presenter is built.
   */
  private final Provider<GetCheckOutComModel> mGetCheckOutComModelProvider;

  private final Provider<CreditPayModel> mCreditPayModelProvider;

  private final Provider<GetVerifyTokenModel> mGetVerifyTokenModelProvider;

  public GooglePaymentActivityPresenter_Factory(
      Provider<GetCheckOutComModel> mGetCheckOutComModelProvider,
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<GetVerifyTokenModel> mGetVerifyTokenModelProvider) {
    this.mGetCheckOutComModelProvider = mGetCheckOutComModelProvider;
    this.mCreditPayModelProvider = mCreditPayModelProvider;
    this.mGetVerifyTokenModelProvider = mGetVerifyTokenModelProvider;
  }

  @Override
  public GooglePaymentActivityPresenter get() {
    return provideInstance(mGetCheckOutComModelProvider, mCreditPayModelProvider, mGetVerifyTokenModelProvider);
  }

  public static GooglePaymentActivityPresenter provideInstance(
      Provider<GetCheckOutComModel> mGetCheckOutComModelProvider,
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<GetVerifyTokenModel> mGetVerifyTokenModelProvider) {
    GooglePaymentActivityPresenter instance = new GooglePaymentActivityPresenter();
    // If a later provider throws, the exception leaves this method and the partly filled instance
    // is dropped, so a caller never receives a presenter with some fields missing.
    GooglePaymentActivityPresenter_MembersInjector.injectMGetCheckOutComModel(instance, mGetCheckOutComModelProvider.get());
    GooglePaymentActivityPresenter_MembersInjector.injectMCreditPayModel(instance, mCreditPayModelProvider.get());
    GooglePaymentActivityPresenter_MembersInjector.injectMGetVerifyTokenModel(instance, mGetVerifyTokenModelProvider.get());
    return instance;
  }

  public static GooglePaymentActivityPresenter_Factory create(
      Provider<GetCheckOutComModel> mGetCheckOutComModelProvider,
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<GetVerifyTokenModel> mGetVerifyTokenModelProvider) {
    return new GooglePaymentActivityPresenter_Factory(mGetCheckOutComModelProvider, mCreditPayModelProvider, mGetVerifyTokenModelProvider);
  }

  /**
   * Returns a presenter with all three model fields unset, for the caller to assign.
   */
  public static GooglePaymentActivityPresenter newGooglePaymentActivityPresenter() {
    return new GooglePaymentActivityPresenter();
  }
}
