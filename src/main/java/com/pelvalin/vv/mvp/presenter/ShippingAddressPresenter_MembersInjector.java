/*
 * Fills the model field of a ShippingAddressPresenter that already exists. injectMembers asks the
 * stored Dagger provider for a model and passes it to the static setter. Other code can call that
 * setter directly with a model it already has.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.ShippingAddressModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingAddressPresenter_MembersInjector
    implements MembersInjector<ShippingAddressPresenter> {
  private final Provider<ShippingAddressModel> mShippingAddressModelProvider;

  public ShippingAddressPresenter_MembersInjector(
      Provider<ShippingAddressModel> mShippingAddressModelProvider) {
    this.mShippingAddressModelProvider = mShippingAddressModelProvider;
  }

  public static MembersInjector<ShippingAddressPresenter> create(
      Provider<ShippingAddressModel> mShippingAddressModelProvider) {
    return new ShippingAddressPresenter_MembersInjector(mShippingAddressModelProvider);
  }

  @Override
  public void injectMembers(ShippingAddressPresenter instance) {
    // The provider is asked again on every call, so whether two presenters share one model depends
    // on how the provider is scoped, not on this class.
    injectMShippingAddressModel(instance, mShippingAddressModelProvider.get());
  }

  public static void injectMShippingAddressModel(
      ShippingAddressPresenter instance, ShippingAddressModel mShippingAddressModel) {
    // The field is assigned directly, so it must be visible from this package; a null model is
    // stored as given.
    instance.mShippingAddressModel = mShippingAddressModel;
  }
}
