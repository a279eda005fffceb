/*
 * Dagger MembersInjector that gives ShippingAddressActivity a ShippingAddressPresenter.
 * Construction stores one Provider, and injectMembers fetches from it on every call. The static
 * injectMShippingAddressPresenter performs the field write and can also be called directly with a
 * presenter obtained elsewhere.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.ShippingAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mShippingAddressPresenter field of an existing ShippingAddressActivity.
 */
public final class ShippingAddressActivity_MembersInjector implements MembersInjector<ShippingAddressActivity> {
  private final Provider<ShippingAddressPresenter> mShippingAddressPresenterProvider;

  /**
   * Stores the Provider unchanged; nothing is fetched until injectMembers runs.
   */
  public ShippingAddressActivity_MembersInjector(Provider<ShippingAddressPresenter> mShippingAddressPresenterProvider) {
    this.mShippingAddressPresenterProvider = mShippingAddressPresenterProvider;
  }

  public static MembersInjector<ShippingAddressActivity> create(Provider<ShippingAddressPresenter> mShippingAddressPresenterProvider) {
    return new ShippingAddressActivity_MembersInjector(mShippingAddressPresenterProvider);
  }

  @Override
  public void injectMembers(ShippingAddressActivity instance) {
    // No caching happens here; any scoping lives in the Provider.
    injectMShippingAddressPresenter(instance, mShippingAddressPresenterProvider.get());
  }

  public static void injectMShippingAddressPresenter(ShippingAddressActivity instance, ShippingAddressPresenter mShippingAddressPresenter) {
    // Replaces whatever the field held.
    instance.mShippingAddressPresenter = mShippingAddressPresenter;
  }
}
