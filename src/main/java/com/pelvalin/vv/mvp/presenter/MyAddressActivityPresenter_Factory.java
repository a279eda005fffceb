/*
 * Builds MyAddressActivityPresenter objects for Dagger. Each get() constructs a new presenter and
 * sets its address-fetch and address-update model fields from two stored providers. The fields are
 * set through the static setters of MyAddressActivityPresenter_MembersInjector.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetAddressDataModel;
import com.pelvalin.vv.mvp.model.UpdateAddressDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressActivityPresenter_Factory implements Factory<MyAddressActivityPresenter> {
  /**
   * Both providers are kept as passed; no get() call happens until a presenter is built.
   */
  private final Provider<GetAddressDataModel> mGetAddressDataModelProvider;

  private final Provider<UpdateAddressDataModel> mUpdateAddressDataModelProvider;

  public MyAddressActivityPresenter_Factory(
      Provider<GetAddressDataModel> mGetAddressDataModelProvider,
      Provider<UpdateAddressDataModel> mUpdateAddressDataModelProvider) {
    this.mGetAddressDataModelProvider = mGetAddressDataModelProvider;
    this.mUpdateAddressDataModelProvider = mUpdateAddressDataModelProvider;
  }

  @Override
  public MyAddressActivityPresenter get() {
    // Forwards the stored providers to the static builder, so both paths produce identical
    // presenters.
    return provideInstance(mGetAddressDataModelProvider, mUpdateAddressDataModelProvider);
  }

  public static MyAddressActivityPresenter provideInstance(Provider<GetAddressDataModel> mGetAddressDataModelProvider, Provider<UpdateAddressDataModel> mUpdateAddressDataModelProvider) {
    MyAddressActivityPresenter instance = new MyAddressActivityPresenter();
    // The fetch model is set first; if the update provider then throws, the presenter is never
    // returned.
    MyAddressActivityPresenter_MembersInjector.injectMGetAddressDataModel(instance, mGetAddressDataModelProvider.get());
    MyAddressActivityPresenter_MembersInjector.injectMUpdateAddressDataModel(instance, mUpdateAddressDataModelProvider.get());
    return instance;
  }

  public static MyAddressActivityPresenter_Factory create(
      Provider<GetAddressDataModel> mGetAddressDataModelProvider,
      Provider<UpdateAddressDataModel> mUpdateAddressDataModelProvider) {
    return new MyAddressActivityPresenter_Factory(mGetAddressDataModelProvider, mUpdateAddressDataModelProvider);
  }

  /**
   * Skips injection, leaving both model fields null.
   */
  public static MyAddressActivityPresenter newMyAddressActivityPresenter() {
    return new MyAddressActivityPresenter();
  }
}
