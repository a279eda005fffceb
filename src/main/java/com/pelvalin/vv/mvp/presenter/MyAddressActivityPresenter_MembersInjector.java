/*
 * Sets the two address model fields on an existing MyAddressActivityPresenter for Dagger.
 * injectMembers reads both providers and hands the values to static setters.
 * MyAddressActivityPresenter_Factory calls those same setters while building a presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetAddressDataModel;
import com.pelvalin.vv.mvp.model.UpdateAddressDataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressActivityPresenter_MembersInjector implements MembersInjector<MyAddressActivityPresenter> {
  /**
   * Not checked for null here; a null provider surfaces as a NullPointerException in
   * injectMembers.
   */
  private final Provider<GetAddressDataModel> mGetAddressDataModelProvider;

  private final Provider<UpdateAddressDataModel> mUpdateAddressDataModelProvider;

  public MyAddressActivityPresenter_MembersInjector(
      Provider<GetAddressDataModel> mGetAddressDataModelProvider,
      Provider<UpdateAddressDataModel> mUpdateAddressDataModelProvider) {
    this.mGetAddressDataModelProvider = mGetAddressDataModelProvider;
    this.mUpdateAddressDataModelProvider = mUpdateAddressDataModelProvider;
  }

  public static MembersInjector<MyAddressActivityPresenter> create(
      Provider<GetAddressDataModel> mGetAddressDataModelProvider,
      Provider<UpdateAddressDataModel> mUpdateAddressDataModelProvider) {
    return new MyAddressActivityPresenter_MembersInjector(mGetAddressDataModelProvider, mUpdateAddressDataModelProvider);
  }

  @Override
  public void injectMembers(MyAddressActivityPresenter instance) {
    // The fetch model is set before the update model; a throw from the second provider leaves the
    // first already written to the instance.
    injectMGetAddressDataModel(instance, mGetAddressDataModelProvider.get());
    injectMUpdateAddressDataModel(instance, mUpdateAddressDataModelProvider.get());
  }

  public static void injectMGetAddressDataModel(MyAddressActivityPresenter instance,
      GetAddressDataModel mGetAddressDataModel) {
    // Direct write into the presenter's field, which therefore cannot be private; null is
    // accepted.
    instance.mGetAddressDataModel = mGetAddressDataModel;
  }

  public static void injectMUpdateAddressDataModel(MyAddressActivityPresenter instance,
      UpdateAddressDataModel mUpdateAddressDataModel) {
    instance.mUpdateAddressDataModel = mUpdateAddressDataModel;
  }
}
