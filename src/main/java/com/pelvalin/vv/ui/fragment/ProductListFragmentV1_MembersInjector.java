/*
 * Gives a ProductListFragmentV1 its ProductListFragmentPresenterV1. The field it fills is named
 * mProductListFragmentPresenter, without the V1 suffix. The Provider kept at construction is read
 * inside injectMembers, and the static helper writes the value.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenterV1;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragmentV1_MembersInjector implements MembersInjector<ProductListFragmentV1> {
  private final Provider<ProductListFragmentPresenterV1> mProductListFragmentPresenterProvider;

  public ProductListFragmentV1_MembersInjector(
      Provider<ProductListFragmentPresenterV1> mProductListFragmentPresenterProvider) {
    this.mProductListFragmentPresenterProvider = mProductListFragmentPresenterProvider;
  }

  public static MembersInjector<ProductListFragmentV1> create(
      Provider<ProductListFragmentPresenterV1> mProductListFragmentPresenterProvider) {
    return new ProductListFragmentV1_MembersInjector(mProductListFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListFragmentV1 instance) {
    // The value comes from the provider at this moment, so its scope determines sharing across
    // fragments.
    injectMProductListFragmentPresenter(instance, mProductListFragmentPresenterProvider.get());
  }

  public static void injectMProductListFragmentPresenter(ProductListFragmentV1 instance,
      ProductListFragmentPresenterV1 mProductListFragmentPresenter) {
    instance.mProductListFragmentPresenter = mProductListFragmentPresenter;
  }
}
