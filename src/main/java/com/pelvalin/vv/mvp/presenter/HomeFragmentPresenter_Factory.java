/*
 * Builds HomeFragmentPresenter objects for Dagger. A Factory holds four providers, and each get()
 * call constructs a new presenter with its no-argument constructor. It then sets the presenter's
 * four model fields from those providers. The field writes go through the static helpers of
 * HomeFragmentPresenter_MembersInjector, so both classes set the fields the same way.
 * newHomeFragmentPresenter skips the injection step entirely.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.FunctionUrlModel;
import com.pelvalin.vv.mvp.model.GetPopBannerModel;
import com.pelvalin.vv.mvp.model.GetSideBarDataModel;
import com.pelvalin.vv.mvp.model.UserInfoBeanModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  /**
   * The four providers are kept as given and only read later; get() is called on each of them once
   * per presenter built, never here.
   */
  private final Provider<FunctionUrlModel> mFunctionUrlModelProvider;

  private final Provider<UserInfoBeanModel> mUserInfoModelProvider;

  private final Provider<GetSideBarDataModel> mSideBarModelProvider;

  private final Provider<GetPopBannerModel> mGetPopBannerModelProvider;

  public HomeFragmentPresenter_Factory(
      Provider<FunctionUrlModel> mFunctionUrlModelProvider,
      Provider<UserInfoBeanModel> mUserInfoModelProvider,
      Provider<GetSideBarDataModel> mSideBarModelProvider,
      Provider<GetPopBannerModel> mGetPopBannerModelProvider) {
    this.mFunctionUrlModelProvider = mFunctionUrlModelProvider;
    this.mUserInfoModelProvider = mUserInfoModelProvider;
    this.mSideBarModelProvider = mSideBarModelProvider;
    this.mGetPopBannerModelProvider = mGetPopBannerModelProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    // Delegates to the static builder, so callers that hold the providers without a factory object
    // get the same result.
    return provideInstance(mFunctionUrlModelProvider, mUserInfoModelProvider, mSideBarModelProvider, mGetPopBannerModelProvider);
  }

  public static HomeFragmentPresenter provideInstance(Provider<FunctionUrlModel> mFunctionUrlModelProvider, Provider<UserInfoBeanModel> mUserInfoModelProvider, Provider<GetSideBarDataModel> mSideBarModelProvider, Provider<GetPopBannerModel> mGetPopBannerModelProvider) {
    HomeFragmentPresenter instance = new HomeFragmentPresenter();
    // Fields are filled in a fixed order: function URL, user info, side bar, pop banner. If a
    // provider throws, the half-filled presenter is dropped and nothing is returned.
    HomeFragmentPresenter_MembersInjector.injectMFunctionUrlModel(instance, mFunctionUrlModelProvider.get());
    HomeFragmentPresenter_MembersInjector.injectMUserInfoModel(instance, mUserInfoModelProvider.get());
    HomeFragmentPresenter_MembersInjector.injectMSideBarModel(instance, mSideBarModelProvider.get());
    HomeFragmentPresenter_MembersInjector.injectMGetPopBannerModel(instance, mGetPopBannerModelProvider.get());
    return instance;
  }

  public static HomeFragmentPresenter_Factory create(
      Provider<FunctionUrlModel> mFunctionUrlModelProvider,
      Provider<UserInfoBeanModel> mUserInfoModelProvider,
      Provider<GetSideBarDataModel> mSideBarModelProvider,
      Provider<GetPopBannerModel> mGetPopBannerModelProvider) {
    return new HomeFragmentPresenter_Factory(mFunctionUrlModelProvider, mUserInfoModelProvider, mSideBarModelProvider, mGetPopBannerModelProvider);
  }

  /**
   * Returns a presenter whose four model fields are left at their default null values, since no
   * provider is consulted.
   */
  public static HomeFragmentPresenter newHomeFragmentPresenter() {
    return new HomeFragmentPresenter();
  }
}
