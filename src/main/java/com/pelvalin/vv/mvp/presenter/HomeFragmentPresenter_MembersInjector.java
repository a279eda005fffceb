/*
 * Fills the four model fields of an existing HomeFragmentPresenter for Dagger. An instance built
 * from four providers does this in injectMembers by calling get() on each provider and passing the
 * result to a static setter. HomeFragmentPresenter_Factory calls the same static setters when it
 * builds a presenter. Each setter writes straight to a field, so those fields must not be private
 * to the presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.FunctionUrlModel;
import com.pelvalin.vv.mvp.model.GetPopBannerModel;
import com.pelvalin.vv.mvp.model.GetSideBarDataModel;
import com.pelvalin.vv.mvp.model.UserInfoBeanModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentPresenter_MembersInjector implements MembersInjector<HomeFragmentPresenter> {
  /**
   * Providers are stored unchecked; a null one only fails, with a NullPointerException, when
   * injectMembers reaches it.
   */
  private final Provider<FunctionUrlModel> mFunctionUrlModelProvider;

  private final Provider<UserInfoBeanModel> mUserInfoModelProvider;

  private final Provider<GetSideBarDataModel> mSideBarModelProvider;

  private final Provider<GetPopBannerModel> mGetPopBannerModelProvider;

  public HomeFragmentPresenter_MembersInjector(
      Provider<FunctionUrlModel> mFunctionUrlModelProvider,
      Provider<UserInfoBeanModel> mUserInfoModelProvider,
      Provider<GetSideBarDataModel> mSideBarModelProvider,
      Provider<GetPopBannerModel> mGetPopBannerModelProvider) {
    this.mFunctionUrlModelProvider = mFunctionUrlModelProvider;
    this.mUserInfoModelProvider = mUserInfoModelProvider;
    this.mSideBarModelProvider = mSideBarModelProvider;
    this.mGetPopBannerModelProvider = mGetPopBannerModelProvider;
  }

  /**
   * Wraps the constructor; each call returns a new injector holding the given providers.
   */
  public static MembersInjector<HomeFragmentPresenter> create(
      Provider<FunctionUrlModel> mFunctionUrlModelProvider,
      Provider<UserInfoBeanModel> mUserInfoModelProvider,
      Provider<GetSideBarDataModel> mSideBarModelProvider,
      Provider<GetPopBannerModel> mGetPopBannerModelProvider) {
    return new HomeFragmentPresenter_MembersInjector(mFunctionUrlModelProvider, mUserInfoModelProvider, mSideBarModelProvider, mGetPopBannerModelProvider);
  }

  @Override
  public void injectMembers(HomeFragmentPresenter instance) {
    // Runs the four setters in order on the instance passed in. If a later provider throws, the
    // fields already set stay set on that instance. Calling this again overwrites all four fields
    // with fresh provider results.
    injectMFunctionUrlModel(instance, mFunctionUrlModelProvider.get());
    injectMUserInfoModel(instance, mUserInfoModelProvider.get());
    injectMSideBarModel(instance, mSideBarModelProvider.get());
    injectMGetPopBannerModel(instance, mGetPopBannerModelProvider.get());
  }

  public static void injectMFunctionUrlModel(HomeFragmentPresenter instance,
      FunctionUrlModel mFunctionUrlModel) {
    // Plain assignment with no check, so a null model is stored as is and replaces any earlier
    // value.
    instance.mFunctionUrlModel = mFunctionUrlModel;
  }

  public static void injectMUserInfoModel(HomeFragmentPresenter instance,
      UserInfoBeanModel mUserInfoModel) {
    instance.mUserInfoModel = mUserInfoModel;
  }

  public static void injectMSideBarModel(HomeFragmentPresenter instance,
      GetSideBarDataModel mSideBarModel) {
    instance.mSideBarModel = mSideBarModel;
  }

  public static void injectMGetPopBannerModel(HomeFragmentPresenter instance,
      GetPopBannerModel mGetPopBannerModel) {
    instance.mGetPopBannerModel = mGetPopBannerModel;
  }
}
