/*
 * Dagger MembersInjector for ProductDetailActivity, whose presenter type is
 * ProductActivityPresenter. injectMembers pulls one from the stored Provider and hands it to
 * injectMProductActivityPresenter, which assigns the field. Repeated calls replace the previous
 * presenter.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.ProductActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mProductActivityPresenter field of an existing ProductDetailActivity.
 */
public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<ProductActivityPresenter> mProductActivityPresenterProvider;

  public ProductDetailActivity_MembersInjector(Provider<ProductActivityPresenter> mProductActivityPresenterProvider) {
    this.mProductActivityPresenterProvider = mProductActivityPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<ProductDetailActivity> create(Provider<ProductActivityPresenter> mProductActivityPresenterProvider) {
    return new ProductDetailActivity_MembersInjector(mProductActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    // Makes one get() call per injection.
    injectMProductActivityPresenter(instance, mProductActivityPresenterProvider.get());
  }

  public static void injectMProductActivityPresenter(ProductDetailActivity instance, ProductActivityPresenter mProductActivityPresenter) {
    // A plain assignment: a null presenter is stored as it is.
    instance.mProductActivityPresenter = mProductActivityPresenter;
  }
}
