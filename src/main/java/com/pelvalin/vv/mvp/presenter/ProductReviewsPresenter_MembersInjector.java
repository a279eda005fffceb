/*
 * Sets the review data model field on an existing ProductReviewsPresenter. injectMembers takes the
 * value from the provider held since construction. The static injectMGetProductReviewDataModel
 * instead writes a value the caller supplies; the factory in this package uses it right after
 * construction.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetProductReviewDataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductReviewsPresenter_MembersInjector
    implements MembersInjector<ProductReviewsPresenter> {
  private final Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider;

  public ProductReviewsPresenter_MembersInjector(
      Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider) {
    this.mGetProductReviewDataModelProvider = mGetProductReviewDataModelProvider;
  }

  public static MembersInjector<ProductReviewsPresenter> create(
      Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider) {
    return new ProductReviewsPresenter_MembersInjector(mGetProductReviewDataModelProvider);
  }

  @Override
  public void injectMembers(ProductReviewsPresenter instance) {
    // Asks the provider on every call and writes the result without a null check.
    instance.mGetProductReviewDataModel = mGetProductReviewDataModelProvider.get();
  }

  public static void injectMGetProductReviewDataModel(
      ProductReviewsPresenter instance, GetProductReviewDataModel mGetProductReviewDataModel) {
    instance.mGetProductReviewDataModel = mGetProductReviewDataModel;
  }
}
