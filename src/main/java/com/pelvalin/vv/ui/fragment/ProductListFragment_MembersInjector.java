/*
 * Wires a ProductListFragmentPresenter into a ProductListFragment. The injector holds one
 * Provider. injectMembers fetches a presenter from it on each call, and the static helper stores
 * it on the fragment, replacing any earlier value.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  private final Provider<ProductListFragmentPresenter> mProductListFragmentPresenterProvider;

  public ProductListFragment_MembersInjector(
      Provider<ProductListFragmentPresenter> mProductListFragmentPresenterProvider) {
    this.mProductListFragmentPresenterProvider = mProductListFragmentPresenterProvider;
  }

  public static MembersInjector<ProductListFragment> create(
      Provider<ProductListFragmentPresenter> mProductListFragmentPresenterProvider) {
    return new ProductListFragment_MembersInjector(mProductListFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    // Separate from the V1 injector: this one takes the presenter type without the suffix and
    // targets ProductListFragment.
    injectMProductListFragmentPresenter(instance, mProductListFragmentPresenterProvider.get());
  }

  public static void injectMProductListFragmentPresenter(ProductListFragment instance,
      ProductListFragmentPresenter mProductListFragmentPresenter) {
    instance.mProductListFragmentPresenter = mProductListFragmentPresenter;
  }
}
