/*
 * Assigns the three model fields of an existing GooglePaymentActivityPresenter. injectMembers
 * reads each held provider once and writes the GetCheckOutComModel, then the CreditPayModel, then
 * the GetVerifyTokenModel. Each static setter does one of these writes on its own, and the factory
 * calls all three on a newly built presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CreditPayModel;
import com.pelvalin.vv.mvp.model.GetCheckOutComModel;
import com.pelvalin.vv.mvp.model.GetVerifyTokenModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GooglePaymentActivityPresenter_MembersInjector implements MembersInjector<GooglePaymentActivityPresenter> {
  /**
   * Held unread until injectMembers runs, and a fresh value is requested on every call.
   */
  private final Provider<GetCheckOutComModel> mGetCheckOutComModelProvider;

  private final Provider<CreditPayModel> mCreditPayModelProvider;

  private final Provider<GetVerifyTokenModel> mGetVerifyTokenModelProvider;

  public GooglePaymentActivityPresenter_MembersInjector(
      Provider<GetCheckOutComModel> mGetCheckOutComModelProvider,
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<GetVerifyTokenModel> mGetVerifyTokenModelProvider) {
    this.mGetCheckOutComModelProvider = mGetCheckOutComModelProvider;
    this.mCreditPayModelProvider = mCreditPayModelProvider;
    this.mGetVerifyTokenModelProvider = mGetVerifyTokenModelProvider;
  }

  public static MembersInjector<GooglePaymentActivityPresenter> create(
      Provider<GetCheckOutComModel> mGetCheckOutComModelProvider,
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<GetVerifyTokenModel> mGetVerifyTokenModelProvider) {
    return new GooglePaymentActivityPresenter_MembersInjector(mGetCheckOutComModelProvider, mCreditPayModelProvider, mGetVerifyTokenModelProvider);
  }

  @Override
  public void injectMembers(GooglePaymentActivityPresenter instance) {
    // A throw from a later provider leaves the earlier fields already written on the instance,
    // unlike the factory path, where the instance is simply not returned.
    injectMGetCheckOutComModel(instance, mGetCheckOutComModelProvider.get());
    injectMCreditPayModel(instance, mCreditPayModelProvider.get());
    injectMGetVerifyTokenModel(instance, mGetVerifyTokenModelProvider.get());
  }

  public static void injectMGetCheckOutComModel(GooglePaymentActivityPresenter instance,
      GetCheckOutComModel mGetCheckOutComModel) {
    // Direct field writes require package visibility; a null argument is stored unchanged.
    instance.mGetCheckOutComModel = mGetCheckOutComModel;
  }

  public static void injectMCreditPayModel(GooglePaymentActivityPresenter instance,
      CreditPayModel mCreditPayModel) {
    instance.mCreditPayModel = mCreditPayModel;
  }

  public static void injectMGetVerifyTokenModel(GooglePaymentActivityPresenter instance,
      GetVerifyTokenModel mGetVerifyTokenModel) {
    instance.mGetVerifyTokenModel = mGetVerifyTokenModel;
  }
}
