/*
 * Builds a ProductActivityPresenter with nine models: product detail, related, review, recent and
 * share data, adding and cancelling favorites, favorited state, and adding to the bag. The nine
 * providers are captured once in the constructor and reused by every get(), which hands them to
 * the static provideInstance. That method constructs the presenter, then sets each model through
 * the static setters of ProductActivityPresenter_MembersInjector. A change to the presenter's
 * model fields therefore needs matching setters there.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.AddFavoritesModel;
import com.pelvalin.vv.mvp.model.AddToBagModel;
import com.pelvalin.vv.mvp.model.CancelFavoritesModel;
import com.pelvalin.vv.mvp.model.GetProductDetailDataModel;
import com.pelvalin.vv.mvp.model.GetProductRecentDataModel;
import com.pelvalin.vv.mvp.model.GetProductRelatedDataModel;
import com.pelvalin.vv.mvp.model.GetProductReviewDataModel;
import com.pelvalin.vv.mvp.model.GetProductShareDataModel;
import com.pelvalin.vv.mvp.model.IsFavoritedDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductActivityPresenter_Factory implements Factory<ProductActivityPresenter> {
  /**
   * This name, with its lowercase p, matches the setter injectMGetproductDetailDataModel and the
   * presenter field that setter writes, so all three must change together.
   */
  private final Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider;

  private final Provider<GetProductRelatedDataModel> mGetProductRelatedDataModelProvider;

  private final Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider;

  private final Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider;

  private final Provider<GetProductShareDataModel> mGetProductShareDataModelProvider;

  private final Provider<AddFavoritesModel> mAddFavoritesModelProvider;

  private final Provider<AddToBagModel> mAddToBagModelProvider;

  private final Provider<IsFavoritedDataModel> mIsFavoritedDataModelProvider;

  private final Provider<CancelFavoritesModel> mCancelFavoritesModelProvider;

  /**
   * Each of the nine parameters has a distinct type, so a swap in the argument order fails to
   * compile rather than wiring the wrong model.
   */
  public ProductActivityPresenter_Factory(
      Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider,
      Provider<GetProductRelatedDataModel> mGetProductRelatedDataModelProvider,
      Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider,
      Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider,
      Provider<GetProductShareDataModel> mGetProductShareDataModelProvider,
      Provider<AddFavoritesModel> mAddFavoritesModelProvider,
      Provider<AddToBagModel> mAddToBagModelProvider,
      Provider<IsFavoritedDataModel> mIsFavoritedDataModelProvider,
      Provider<CancelFavoritesModel> mCancelFavoritesModelProvider) {  
    this.mGetproductDetailDataModelProvider = mGetproductDetailDataModelProvider;
    this.mGetProductRelatedDataModelProvider = mGetProductRelatedDataModelProvider;
    this.mGetProductReviewDataModelProvider = mGetProductReviewDataModelProvider;
    this.mGetProductRecentDataModelProvider = mGetProductRecentDataModelProvider;
    this.mGetProductShareDataModelProvider = mGetProductShareDataModelProvider;
    this.mAddFavoritesModelProvider = mAddFavoritesModelProvider;
    this.mAddToBagModelProvider = mAddToBagModelProvider;
    this.mIsFavoritedDataModelProvider = mIsFavoritedDataModelProvider;
    this.mCancelFavoritesModelProvider = mCancelFavoritesModelProvider;
  }

  @Override
  public ProductActivityPresenter get() {  
    // Every call yields a new presenter. The providers decide whether the nine models inside it
    // are fresh or shared with earlier presenters.
    return provideInstance(mGetproductDetailDataModelProvider, mGetProductRelatedDataModelProvider, mGetProductReviewDataModelProvider, mGetProductRecentDataModelProvider, mGetProductShareDataModelProvider, mAddFavoritesModelProvider, mAddToBagModelProvider, mIsFavoritedDataModelProvider, mCancelFavoritesModelProvider);
  }

  /**
   * The provider get() calls happen one at a time in the listed order, from detail data through
   * cancel favorites, each just before its setter. If one throws, the presenter built so far is
   * dropped and nothing is returned.
   */
  public static ProductActivityPresenter provideInstance(Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider, Provider<GetProductRelatedDataModel> mGetProductRelatedDataModelProvider, Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider, Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider, Provider<GetProductShareDataModel> mGetProductShareDataModelProvider, Provider<AddFavoritesModel> mAddFavoritesModelProvider, Provider<AddToBagModel> mAddToBagModelProvider, Provider<IsFavoritedDataModel> mIsFavoritedDataModelProvider, Provider<CancelFavoritesModel> mCancelFavoritesModelProvider) {  
    // The presenter is constructed before any model is set, so its constructor sees none of the
    // nine models this method assigns.
    ProductActivityPresenter instance = new ProductActivityPresenter();
    ProductActivityPresenter_MembersInjector.injectMGetproductDetailDataModel(instance, mGetproductDetailDataModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMGetProductRelatedDataModel(instance, mGetProductRelatedDataModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMGetProductReviewDataModel(instance, mGetProductReviewDataModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMGetProductRecentDataModel(instance, mGetProductRecentDataModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMGetProductShareDataModel(instance, mGetProductShareDataModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMAddFavoritesModel(instance, mAddFavoritesModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMAddToBagModel(instance, mAddToBagModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMIsFavoritedDataModel(instance, mIsFavoritedDataModelProvider.get());
    ProductActivityPresenter_MembersInjector.injectMCancelFavoritesModel(instance, mCancelFavoritesModelProvider.get());
    return instance;
  }

  /**
   * Builds a new factory on each call and keeps no shared instance, since each factory holds its
   * own set of providers.
   */
  public static ProductActivityPresenter_Factory create(Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider, Provider<GetProductRelatedDataModel> mGetProductRelatedDataModelProvider, Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider, Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider, Provider<GetProductShareDataModel> mGetProductShareDataModelProvider, Provider<AddFavoritesModel> mAddFavoritesModelProvider, Provider<AddToBagModel> mAddToBagModelProvider, Provider<IsFavoritedDataModel> mIsFavoritedDataModelProvider, Provider<CancelFavoritesModel> mCancelFavoritesModelProvider) {  
    return new ProductActivityPresenter_Factory(mGetproductDetailDataModelProvider, mGetProductRelatedDataModelProvider, mGetProductReviewDataModelProvider, mGetProductRecentDataModelProvider, mGetProductShareDataModelProvider, mAddFavoritesModelProvider, mAddToBagModelProvider, mIsFavoritedDataModelProvider, mCancelFavoritesModelProvider);
  }

  /**
   * Bypasses all nine providers, so the returned presenter has no model set by this code. Each
   * model must be injected before the presenter uses it, for example through
   * ProductActivityPresenter_MembersInjector.injectMembers.
   */
  public static ProductActivityPresenter newProductActivityPresenter() {  
    return new ProductActivityPresenter();
  }
}
