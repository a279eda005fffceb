/*
 * Builds ShippingAddressPresenter objects for Dagger. get() passes the stored provider to
 * provideInstance, which calls the injectable no-argument constructor and then sets
 * mShippingAddressModel through the members injector's static setter. The model is therefore
 * absent during construction and present once provideInstance returns.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.ShippingAddressModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingAddressPresenter_Factory implements Factory<ShippingAddressPresenter> {
  private final Provider<ShippingAddressModel> mShippingAddressModelProvider;

  public ShippingAddressPresenter_Factory(
      Provider<ShippingAddressModel> mShippingAddressModelProvider) {
    this.mShippingAddressModelProvider = mShippingAddressModelProvider;
  }

  @Override
  public ShippingAddressPresenter get() {
    return provideInstance(mShippingAddressModelProvider);
  }

  public static ShippingAddressPresenter provideInstance(
      Provider<ShippingAddressModel> mShippingAddressModelProvider) {
    ShippingAddressPresenter instance = new ShippingAddressPresenter();
    // Injection follows construction, so nothing in the constructor may rely on
    // mShippingAddressModel.
    ShippingAddressPresenter_MembersInjector.injectMShippingAddressModel(
        instance, mShippingAddressModelProvider.get());
    return instance;
  }

  public static ShippingAddressPresenter_Factory create(
      Provider<ShippingAddressModel> mShippingAddressModelProvider) {
    return new ShippingAddressPresenter_Factory(mShippingAddressModelProvider);
  }

  /**
   * Returns a presenter without its model. Its state lookup would use mShippingAddressModel before
   * any injection sets it.
   */
  public static ShippingAddressPresenter newShippingAddressPresenter() {
    return new ShippingAddressPresenter();
  }
}
