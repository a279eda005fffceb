/*
 * Dagger MembersInjector that puts a ProductReviewsPresenter into ProductReviewsActivity's
 * lateinit field. injectMembers fetches a presenter from the Provider given at construction and
 * delegates to the static setter.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.ProductReviewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mProductReviewsPresenter field of an existing ProductReviewsActivity.
 */
public final class ProductReviewsActivity_MembersInjector implements MembersInjector<ProductReviewsActivity> {
  private final Provider<ProductReviewsPresenter> mProductReviewsPresenterProvider;

  public ProductReviewsActivity_MembersInjector(Provider<ProductReviewsPresenter> mProductReviewsPresenterProvider) {
    this.mProductReviewsPresenterProvider = mProductReviewsPresenterProvider;
  }

  public static MembersInjector<ProductReviewsActivity> create(Provider<ProductReviewsPresenter> mProductReviewsPresenterProvider) {
    return new ProductReviewsActivity_MembersInjector(mProductReviewsPresenterProvider);
  }

  @Override
  public void injectMembers(ProductReviewsActivity instance) {
    // The activity's initInjector reads the field right after its component's inject call, so the
    // field has to be set by then.
    injectMProductReviewsPresenter(instance, mProductReviewsPresenterProvider.get());
  }

  public static void injectMProductReviewsPresenter(ProductReviewsActivity instance, ProductReviewsPresenter mProductReviewsPresenter) {
    // Overwrites any presenter set earlier.
    instance.mProductReviewsPresenter = mProductReviewsPresenter;
  }
}
