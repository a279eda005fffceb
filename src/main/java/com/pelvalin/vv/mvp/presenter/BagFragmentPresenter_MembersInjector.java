/*
 * Fills the eleven model fields of a BagFragmentPresenter that already exists. An injector is made
 * with one Provider per model type and keeps them. injectMembers then asks each Provider for a
 * value once and passes it to the matching static setter, which assigns the presenter's field
 * directly. BagFragmentPresenter_Factory.provideInstance calls the same static setters, so the
 * factory path and this injector write the fields the same way and in the same order.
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

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BagFragmentPresenter_MembersInjector implements MembersInjector<BagFragmentPresenter> {
  // Providers are held rather than their values, so each injectMembers call fetches values from
  // them again. Injecting the same presenter twice overwrites every field with whatever the
  // Providers return the second time.
  private final Provider<CartDataModel> mCartDataModelProvider;

  private final Provider<AddFavoritesModel> mAddFavoritesModelProvider;

  private final Provider<DeleteCartItemModel> mdeleteCartItemModelProvider;

  private final Provider<UpdateCartItemCountModel> mCartItemUpdateModelProvider;

  private final Provider<CartBannerModel> mCartBannerModelProvider;

  private final Provider<GetCartBestSellModel> mGetCartBestSellModelProvider;

  private final Provider<GetProductStyleDataModel> mGetProductStyleDataModelProvider;

  private final Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider;

  private final Provider<GetAddressDataModel> mGetAddressDataModelProvider;

  // Typed as InitUserPreOrderSnModel but named after the presenter field mInitUserInfoBeanModel
  // that it feeds.
  private final Provider<InitUserPreOrderSnModel> mInitUserInfoBeanModelProvider;

  private final Provider<SaveAllModel> mSaveAllModelProvider;

  // Only stores the Providers; none is called until injectMembers runs, so building an injector
  // cannot fail because of a model.
  public BagFragmentPresenter_MembersInjector(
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

  // Returns the injector behind the MembersInjector interface. The parameter order matches the
  // constructor and BagFragmentPresenter_Factory, and because every Provider type differs, a
  // misordered argument is a compile error.
  public static MembersInjector<BagFragmentPresenter> create(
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
    return new BagFragmentPresenter_MembersInjector(mCartDataModelProvider, mAddFavoritesModelProvider, mdeleteCartItemModelProvider, mCartItemUpdateModelProvider, mCartBannerModelProvider, mGetCartBestSellModelProvider, mGetProductStyleDataModelProvider, mGetproductDetailDataModelProvider, mGetAddressDataModelProvider, mInitUserInfoBeanModelProvider, mSaveAllModelProvider);
  }

  // Works on a presenter built elsewhere, for example one from
  // BagFragmentPresenter_Factory.newBagFragmentPresenter(), which starts with none of these models
  // set.
  @Override
  public void injectMembers(BagFragmentPresenter instance) {
    // Each Provider's get() is called exactly once, in field order. A null instance fails at the
    // first assignment with a NullPointerException, and an exception from a later Provider leaves
    // the earlier fields already assigned. For example, if mGetAddressDataModelProvider throws,
    // the first eight fields are set and the last three keep their earlier values.
    injectMCartDataModel(instance, mCartDataModelProvider.get());
    injectMAddFavoritesModel(instance, mAddFavoritesModelProvider.get());
    injectMdeleteCartItemModel(instance, mdeleteCartItemModelProvider.get());
    injectMCartItemUpdateModel(instance, mCartItemUpdateModelProvider.get());
    injectMCartBannerModel(instance, mCartBannerModelProvider.get());
    injectMGetCartBestSellModel(instance, mGetCartBestSellModelProvider.get());
    injectMGetProductStyleDataModel(instance, mGetProductStyleDataModelProvider.get());
    injectMGetproductDetailDataModel(instance, mGetproductDetailDataModelProvider.get());
    injectMGetAddressDataModel(instance, mGetAddressDataModelProvider.get());
    injectMInitUserInfoBeanModel(instance, mInitUserInfoBeanModelProvider.get());
    injectMSaveAllModel(instance, mSaveAllModelProvider.get());
  }

  // Static so BagFragmentPresenter_Factory can call it without an injector object. It assigns the
  // field directly, so mCartDataModel must not be private, and this class must stay in the
  // presenter's package unless that field is public.
  public static void injectMCartDataModel(BagFragmentPresenter instance,
      CartDataModel mCartDataModel) {
    instance.mCartDataModel = mCartDataModel;
  }

  // Like every setter below, stores the argument as given, null included, with no check and no
  // copy.
  public static void injectMAddFavoritesModel(BagFragmentPresenter instance,
      AddFavoritesModel mAddFavoritesModel) {
    instance.mAddFavoritesModel = mAddFavoritesModel;
  }

  public static void injectMdeleteCartItemModel(BagFragmentPresenter instance,
      DeleteCartItemModel mdeleteCartItemModel) {
    instance.mdeleteCartItemModel = mdeleteCartItemModel;
  }

  public static void injectMCartItemUpdateModel(BagFragmentPresenter instance,
      UpdateCartItemCountModel mCartItemUpdateModel) {
    instance.mCartItemUpdateModel = mCartItemUpdateModel;
  }

  public static void injectMCartBannerModel(BagFragmentPresenter instance,
      CartBannerModel mCartBannerModel) {
    instance.mCartBannerModel = mCartBannerModel;
  }

  public static void injectMGetCartBestSellModel(BagFragmentPresenter instance,
      GetCartBestSellModel mGetCartBestSellModel) {
    instance.mGetCartBestSellModel = mGetCartBestSellModel;
  }

  public static void injectMGetProductStyleDataModel(BagFragmentPresenter instance,
      GetProductStyleDataModel mGetProductStyleDataModel) {
    instance.mGetProductStyleDataModel = mGetProductStyleDataModel;
  }

  public static void injectMGetproductDetailDataModel(BagFragmentPresenter instance,
      GetProductDetailDataModel mGetproductDetailDataModel) {
    instance.mGetproductDetailDataModel = mGetproductDetailDataModel;
  }

  public static void injectMGetAddressDataModel(BagFragmentPresenter instance,
      GetAddressDataModel mGetAddressDataModel) {
    instance.mGetAddressDataModel = mGetAddressDataModel;
  }

  // Takes an InitUserPreOrderSnModel despite its name, because the method name follows the field
  // name.
  public static void injectMInitUserInfoBeanModel(BagFragmentPresenter instance,
      InitUserPreOrderSnModel mInitUserInfoBeanModel) {
    instance.mInitUserInfoBeanModel = mInitUserInfoBeanModel;
  }

  // The last field that injectMembers and the factory set; once this returns, every model field
  // listed here has been assigned.
  public static void injectMSaveAllModel(BagFragmentPresenter instance,
      SaveAllModel mSaveAllModel) {
    instance.mSaveAllModel = mSaveAllModel;
  }
}
