/*
 * Builds a fully wired BagFragmentPresenter for Dagger. The factory is created with eleven
 * Providers, one for each model type the presenter holds, and stores them. Each get() passes them
 * to the static provideInstance(). That method constructs the presenter with its no-argument
 * constructor and then fills each model field through the static setters of
 * BagFragmentPresenter_MembersInjector, so construction and member injection share one assignment
 * path. newBagFragmentPresenter() skips the injection step entirely.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.AddFavoritesModel;
import com.pelvalin.vv.mvp.model.CartBannerModel;
import com.pelvalin.vv.mvp.model.CartDataModel;
import com.pelvalin.vv.mvp.model.DeleteCartItemModel;
import com.pelvalin.vv.mvp.model.GetAddressDataModel;
import com.pelvalin.vv.mvp.model.GetCartBestSellModel;
import com.pelvalin.vv.mvp.model.GetProductDetailDataModel;
import com.pelvalin.vv.mvp.model.GetProductStyleDataModel;
import com.pelvalin.vv.mvp.model.InitUserPreOrderSnModel;
import com.pelvalin.vv.mvp.model.SaveAllModel;
import com.pelvalin.vv.mvp.model.UpdateCartItemCountModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BagFragmentPresenter_Factory implements Factory<BagFragmentPresenter> {
  // Each Provider field below is fixed at construction and read on every get(). The factory never
  // caches what the Providers return, so whether two presenters share a model depends only on the
  // Provider passed in.
  private final Provider<CartDataModel> mCartDataModelProvider;

  private final Provider<AddFavoritesModel> mAddFavoritesModelProvider;

  private final Provider<DeleteCartItemModel> mdeleteCartItemModelProvider;

  private final Provider<UpdateCartItemCountModel> mCartItemUpdateModelProvider;

  private final Provider<CartBannerModel> mCartBannerModelProvider;

  private final Provider<GetCartBestSellModel> mGetCartBestSellModelProvider;

  private final Provider<GetProductStyleDataModel> mGetProductStyleDataModelProvider;

  private final Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider;

  private final Provider<GetAddressDataModel> mGetAddressDataModelProvider;

  // Holds an InitUserPreOrderSnModel Provider under this name, matching the presenter field
  // mInitUserInfoBeanModel that injectMInitUserInfoBeanModel writes; a rename must change all
  // three together.
  private final Provider<InitUserPreOrderSnModel> mInitUserInfoBeanModelProvider;

  private final Provider<SaveAllModel> mSaveAllModelProvider;

  // Stores the Providers without calling them, so no model is built until get() runs. The
  // parameter order matches provideInstance() and create(), and all eleven Provider types differ,
  // so a misordered argument fails to compile rather than wiring the wrong model.
  public BagFragmentPresenter_Factory(
      Provider<CartDataModel> mCartDataModelProvider,
      Provider<AddFavoritesModel> mAddFavoritesModelProvider,
      Provider<DeleteCartItemModel> mdeleteCartItemModelProvider,
      Provider<UpdateCartItemCountModel> mCartItemUpdateModelProvider,
      Provider<CartBannerModel> mCartBannerModelProvider,
      Provider<GetCartBestSellModel> mGetCartBestSellModelProvider,
      Provider<GetProductStyleDataModel> mGetProductStyleDataModelProvider,
      Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider,
      Provider<GetAddressDataModel> mGetAddressDataModelProvider,
      Provider<InitUserPreOrderSnModel> mInitUserInfoBeanModelProvider,
      Provider<SaveAllModel> mSaveAllModelProvider) {
    this.mCartDataModelProvider = mCartDataModelProvider;
    this.mAddFavoritesModelProvider = mAddFavoritesModelProvider;
    this.mdeleteCartItemModelProvider = mdeleteCartItemModelProvider;
    this.mCartItemUpdateModelProvider = mCartItemUpdateModelProvider;
    this.mCartBannerModelProvider = mCartBannerModelProvider;
    this.mGetCartBestSellModelProvider = mGetCartBestSellModelProvider;
    this.mGetProductStyleDataModelProvider = mGetProductStyleDataModelProvider;
    this.mGetproductDetailDataModelProvider = mGetproductDetailDataModelProvider;
    this.mGetAddressDataModelProvider = mGetAddressDataModelProvider;
    this.mInitUserInfoBeanModelProvider = mInitUserInfoBeanModelProvider;
    this.mSaveAllModelProvider = mSaveAllModelProvider;
  }

  // Reads the stored Providers and builds a new presenter on each call; nothing is memoized here.
  @Override
  public BagFragmentPresenter get() {
    return provideInstance(mCartDataModelProvider, mAddFavoritesModelProvider, mdeleteCartItemModelProvider, mCartItemUpdateModelProvider, mCartBannerModelProvider, mGetCartBestSellModelProvider, mGetProductStyleDataModelProvider, mGetproductDetailDataModelProvider, mGetAddressDataModelProvider, mInitUserInfoBeanModelProvider, mSaveAllModelProvider);
  }

  public static BagFragmentPresenter provideInstance(
      Provider<CartDataModel> mCartDataModelProvider,
      Provider<AddFavoritesModel> mAddFavoritesModelProvider,
      Provider<DeleteCartItemModel> mdeleteCartItemModelProvider,
      Provider<UpdateCartItemCountModel> mCartItemUpdateModelProvider,
      Provider<CartBannerModel> mCartBannerModelProvider,
      Provider<GetCartBestSellModel> mGetCartBestSellModelProvider,
      Provider<GetProductStyleDataModel> mGetProductStyleDataModelProvider,
      Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider,
      Provider<GetAddressDataModel> mGetAddressDataModelProvider,
      Provider<InitUserPreOrderSnModel> mInitUserInfoBeanModelProvider,
      Provider<SaveAllModel> mSaveAllModelProvider) {
    // The presenter is constructed first, with no arguments, so its constructor runs before any
    // model is set and must not use them.
    BagFragmentPresenter instance = new BagFragmentPresenter();
    // Fields are filled in parameter order, and each Provider's get() is called exactly once. If a
    // Provider throws, the exception propagates and the half-filled presenter is dropped, never
    // returned. For example, a failure in mCartBannerModelProvider leaves the first four fields
    // set on an object no caller ever sees.
    BagFragmentPresenter_MembersInjector.injectMCartDataModel(instance, mCartDataModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMAddFavoritesModel(instance, mAddFavoritesModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMdeleteCartItemModel(instance, mdeleteCartItemModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMCartItemUpdateModel(instance, mCartItemUpdateModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMCartBannerModel(instance, mCartBannerModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMGetCartBestSellModel(instance, mGetCartBestSellModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMGetProductStyleDataModel(instance, mGetProductStyleDataModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMGetproductDetailDataModel(instance, mGetproductDetailDataModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMGetAddressDataModel(instance, mGetAddressDataModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMInitUserInfoBeanModel(instance, mInitUserInfoBeanModelProvider.get());
    BagFragmentPresenter_MembersInjector.injectMSaveAllModel(instance, mSaveAllModelProvider.get());
    return instance;
  }

  // Wraps the given Providers in a new factory on each call, unlike the parameterless factories
  // that share one static instance.
  public static BagFragmentPresenter_Factory create(
      Provider<CartDataModel> mCartDataModelProvider,
      Provider<AddFavoritesModel> mAddFavoritesModelProvider,
      Provider<DeleteCartItemModel> mdeleteCartItemModelProvider,
      Provider<UpdateCartItemCountModel> mCartItemUpdateModelProvider,
      Provider<CartBannerModel> mCartBannerModelProvider,
      Provider<GetCartBestSellModel> mGetCartBestSellModelProvider,
      Provider<GetProductStyleDataModel> mGetProductStyleDataModelProvider,
      Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider,
      Provider<GetAddressDataModel> mGetAddressDataModelProvider,
      Provider<InitUserPreOrderSnModel> mInitUserInfoBeanModelProvider,
      Provider<SaveAllModel> mSaveAllModelProvider) {
    return new BagFragmentPresenter_Factory(mCartDataModelProvider, mAddFavoritesModelProvider, mdeleteCartItemModelProvider, mCartItemUpdateModelProvider, mCartBannerModelProvider, mGetCartBestSellModelProvider, mGetProductStyleDataModelProvider, mGetproductDetailDataModelProvider, mGetAddressDataModelProvider, mInitUserInfoBeanModelProvider, mSaveAllModelProvider);
  }

  // Returns a presenter whose eleven model fields this factory has not set; a caller must run
  // BagFragmentPresenter_MembersInjector.injectMembers or the static setters before using it.
  public static BagFragmentPresenter newBagFragmentPresenter() {
    return new BagFragmentPresenter();
  }
}
