/*
 * Assigns the nine model fields of a ProductActivityPresenter that already exists. An instance
 * holds nine providers, and its injectMembers pulls one value from each and routes it through a
 * static setter. ProductActivityPresenter_Factory calls the same static setters after constructing
 * a presenter, so the two paths write identical fields in identical order. Nothing is cached
 * between calls: each injectMembers run asks every provider again.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductActivityPresenter_MembersInjector implements MembersInjector<ProductActivityPresenter> {
  /**
   * The provider fields are final and set once in the constructor, so one injector always uses the
   * same nine providers. To wire a presenter with different models, create a new injector.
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
   * Providers are stored without null checks. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public ProductActivityPresenter_MembersInjector(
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

  /**
   * Declared to return the MembersInjector interface, so callers see only injectMembers, while the
   * static setters stay reachable by class name.
   */
  public static MembersInjector<ProductActivityPresenter> create(Provider<GetProductDetailDataModel> mGetproductDetailDataModelProvider, Provider<GetProductRelatedDataModel> mGetProductRelatedDataModelProvider, Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider, Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider, Provider<GetProductShareDataModel> mGetProductShareDataModelProvider, Provider<AddFavoritesModel> mAddFavoritesModelProvider, Provider<AddToBagModel> mAddToBagModelProvider, Provider<IsFavoritedDataModel> mIsFavoritedDataModelProvider, Provider<CancelFavoritesModel> mCancelFavoritesModelProvider) {  
      return new ProductActivityPresenter_MembersInjector(mGetproductDetailDataModelProvider, mGetProductRelatedDataModelProvider, mGetProductReviewDataModelProvider, mGetProductRecentDataModelProvider, mGetProductShareDataModelProvider, mAddFavoritesModelProvider, mAddToBagModelProvider, mIsFavoritedDataModelProvider, mCancelFavoritesModelProvider);
  }

  @Override
  public void injectMembers(ProductActivityPresenter instance) {  
    injectMGetproductDetailDataModel(instance, mGetproductDetailDataModelProvider.get());
    injectMGetProductRelatedDataModel(instance, mGetProductRelatedDataModelProvider.get());
    injectMGetProductReviewDataModel(instance, mGetProductReviewDataModelProvider.get());
    injectMGetProductRecentDataModel(instance, mGetProductRecentDataModelProvider.get());
    injectMGetProductShareDataModel(instance, mGetProductShareDataModelProvider.get());
    injectMAddFavoritesModel(instance, mAddFavoritesModelProvider.get());
    injectMAddToBagModel(instance, mAddToBagModelProvider.get());
    injectMIsFavoritedDataModel(instance, mIsFavoritedDataModelProvider.get());
    injectMCancelFavoritesModel(instance, mCancelFavoritesModelProvider.get());
  }

  public static void injectMGetproductDetailDataModel(ProductActivityPresenter instance, GetProductDetailDataModel mGetproductDetailDataModel) {  
    // Each setter is a plain field write, so the presenter's fields must be visible in this
    // package. A null argument is stored as is and replaces any earlier model; the same holds for
    // every setter below.
    instance.mGetproductDetailDataModel = mGetproductDetailDataModel;
  }

  public static void injectMGetProductRelatedDataModel(ProductActivityPresenter instance, GetProductRelatedDataModel mGetProductRelatedDataModel) {  
    instance.mGetProductRelatedDataModel = mGetProductRelatedDataModel;
  }

  public static void injectMGetProductReviewDataModel(ProductActivityPresenter instance, GetProductReviewDataModel mGetProductReviewDataModel) {  
    instance.mGetProductReviewDataModel = mGetProductReviewDataModel;
  }

  public static void injectMGetProductRecentDataModel(ProductActivityPresenter instance, GetProductRecentDataModel mGetProductRecentDataModel) {  
    instance.mGetProductRecentDataModel = mGetProductRecentDataModel;
  }

  public static void injectMGetProductShareDataModel(ProductActivityPresenter instance, GetProductShareDataModel mGetProductShareDataModel) {  
    instance.mGetProductShareDataModel = mGetProductShareDataModel;
  }

  public static void injectMAddFavoritesModel(ProductActivityPresenter instance, AddFavoritesModel mAddFavoritesModel) {  
    instance.mAddFavoritesModel = mAddFavoritesModel;
  }

  public static void injectMAddToBagModel(ProductActivityPresenter instance, AddToBagModel mAddToBagModel) {  
    // The static setters are public, so code can replace a single model on a live presenter
    // without touching the other eight, for example a test that swaps only this one.
    instance.mAddToBagModel = mAddToBagModel;
  }

  public static void injectMIsFavoritedDataModel(ProductActivityPresenter instance, IsFavoritedDataModel mIsFavoritedDataModel) {  
    // Injected independently of the add and cancel favorites setters. Nothing here ties the three
    // favorite-related fields together, so each can be replaced alone.
    instance.mIsFavoritedDataModel = mIsFavoritedDataModel;
  }

  public static void injectMCancelFavoritesModel(ProductActivityPresenter instance, CancelFavoritesModel mCancelFavoritesModel) {  
    instance.mCancelFavoritesModel = mCancelFavoritesModel;
  }
}
