/*
 * Supplies PlaceOrderActivity with its presenter through Dagger's MembersInjector interface. The
 * single stored Provider is read on each injectMembers call. The result goes straight into the
 * activity's field through the static setter, with no checks in between.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.PlaceOrderActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mPlaceOrderActivityPresenter field of an existing PlaceOrderActivity.
 */
public final class PlaceOrderActivity_MembersInjector implements MembersInjector<PlaceOrderActivity> {
  /**
   * Final and set once; the injector holds no other state.
   */
  private final Provider<PlaceOrderActivityPresenter> mPlaceOrderActivityPresenterProvider;

  public PlaceOrderActivity_MembersInjector(Provider<PlaceOrderActivityPresenter> mPlaceOrderActivityPresenterProvider) {
    this.mPlaceOrderActivityPresenterProvider = mPlaceOrderActivityPresenterProvider;
  }

  public static MembersInjector<PlaceOrderActivity> create(Provider<PlaceOrderActivityPresenter> mPlaceOrderActivityPresenterProvider) {
    return new PlaceOrderActivity_MembersInjector(mPlaceOrderActivityPresenterProvider);
  }

  @Override
  public void injectMembers(PlaceOrderActivity instance) {
    injectMPlaceOrderActivityPresenter(instance, mPlaceOrderActivityPresenterProvider.get());
  }

  public static void injectMPlaceOrderActivityPresenter(PlaceOrderActivity instance, PlaceOrderActivityPresenter mPlaceOrderActivityPresenter) {
    // Because it writes the field directly, this class must share the activity's package.
    instance.mPlaceOrderActivityPresenter = mPlaceOrderActivityPresenter;
  }
}
