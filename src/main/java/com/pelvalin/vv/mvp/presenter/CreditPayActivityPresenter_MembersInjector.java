/*
 * Assigns the two model fields of an existing CreditPayActivityPresenter. injectMembers pulls one
 * value from each held provider and writes mCreditPayModel before mCreditPayResultModel. Each
 * static setter does one assignment, and the factory calls both on a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CreditPayModel;
import com.pelvalin.vv.mvp.model.CreditPayResultModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditPayActivityPresenter_MembersInjector implements MembersInjector<CreditPayActivityPresenter> {
  private final Provider<CreditPayModel> mCreditPayModelProvider;

  private final Provider<CreditPayResultModel> mCreditPayResultModelProvider;

  public CreditPayActivityPresenter_MembersInjector(
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<CreditPayResultModel> mCreditPayResultModelProvider) {
    this.mCreditPayModelProvider = mCreditPayModelProvider;
    this.mCreditPayResultModelProvider = mCreditPayResultModelProvider;
  }

  public static MembersInjector<CreditPayActivityPresenter> create(
      Provider<CreditPayModel> mCreditPayModelProvider,
      Provider<CreditPayResultModel> mCreditPayResultModelProvider) {
    return new CreditPayActivityPresenter_MembersInjector(mCreditPayModelProvider, mCreditPayResultModelProvider);
  }

  @Override
  public void injectMembers(CreditPayActivityPresenter instance) {
    // The order matters only on failure: a throw from the second provider leaves mCreditPayModel
    // already set on the instance.
    injectMCreditPayModel(instance, mCreditPayModelProvider.get());
    injectMCreditPayResultModel(instance, mCreditPayResultModelProvider.get());
  }

  public static void injectMCreditPayModel(CreditPayActivityPresenter instance,
      CreditPayModel mCreditPayModel) {
    // Plain field writes, so both fields need package visibility; null arguments are stored as
    // given.
    instance.mCreditPayModel = mCreditPayModel;
  }

  public static void injectMCreditPayResultModel(CreditPayActivityPresenter instance,
      CreditPayResultModel mCreditPayResultModel) {
    instance.mCreditPayResultModel = mCreditPayResultModel;
  }
}
