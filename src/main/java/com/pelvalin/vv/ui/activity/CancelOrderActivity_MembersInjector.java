/*
 * Assigns a CancelOrderPresenter to the presenter field of an existing CancelOrderActivity.
 * injectMembers obtains the presenter from the stored provider and routes it through the static
 * setter, which is the only place the field is written here.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.CancelOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelOrderActivity_MembersInjector
    implements MembersInjector<CancelOrderActivity> {
  private final Provider<CancelOrderPresenter> mCancelOrderPresenterProvider;

  public CancelOrderActivity_MembersInjector(
      Provider<CancelOrderPresenter> mCancelOrderPresenterProvider) {
    this.mCancelOrderPresenterProvider = mCancelOrderPresenterProvider;
  }

  public static MembersInjector<CancelOrderActivity> create(
      Provider<CancelOrderPresenter> mCancelOrderPresenterProvider) {
    return new CancelOrderActivity_MembersInjector(mCancelOrderPresenterProvider);
  }

  @Override
  public void injectMembers(CancelOrderActivity instance) {
    injectMCancelOrderPresenter(instance, mCancelOrderPresenterProvider.get());
  }

  public static void injectMCancelOrderPresenter(
      CancelOrderActivity instance,
      CancelOrderPresenter mCancelOrderPresenter) {
    // A plain assignment that overwrites any presenter already present, including with null.
    instance.mCancelOrderPresenter = mCancelOrderPresenter;
  }
}
