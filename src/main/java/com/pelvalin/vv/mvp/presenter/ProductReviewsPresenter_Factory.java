/*
 * Builds ProductReviewsPresenter objects for Dagger. get() delegates to provideInstance, which
 * calls the no-argument constructor and then sets the review data model through the members
 * injector's static setter.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetProductReviewDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductReviewsPresenter_Factory implements Factory<ProductReviewsPresenter> {
  private final Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider;

  public ProductReviewsPresenter_Factory(
      Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider) {
    this.mGetProductReviewDataModelProvider = mGetProductReviewDataModelProvider;
  }

  @Override
  public ProductReviewsPresenter get() {
    return provideInstance(mGetProductReviewDataModelProvider);
  }

  public static ProductReviewsPresenter provideInstance(
      Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider) {
    // Construction comes before injection, so mGetProductReviewDataModel is still unset while the
    // presenter's constructor runs.
    ProductReviewsPresenter instance = new ProductReviewsPresenter();
    ProductReviewsPresenter_MembersInjector.injectMGetProductReviewDataModel(
        instance, mGetProductReviewDataModelProvider.get());
    return instance;
  }

  public static ProductReviewsPresenter_Factory create(
      Provider<GetProductReviewDataModel> mGetProductReviewDataModelProvider) {
    return new ProductReviewsPresenter_Factory(mGetProductReviewDataModelProvider);
  }

  /**
   * Returns a presenter with no model set. The field stays unset unless the caller injects it.
   */
  public static ProductReviewsPresenter newProductReviewsPresenter() {
    return new ProductReviewsPresenter();
  }
}
