/*
 * Fills the three model fields of a ProductListFragmentPresenter that already exists, using Dagger
 * providers captured when the injector is built. injectMembers takes one value from each provider,
 * in the order product-common, what's-new, then search, and writes it straight into the matching
 * presenter field. For this to work, those fields must be visible from this package. The static
 * inject methods each set a single field from a value the caller already holds, so a factory can
 * wire fields one at a time without an injector object.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetProductCommonModel;
import com.pelvalin.vv.mvp.model.GetSearchDataModel;
import com.pelvalin.vv.mvp.model.GetWhatsNewListModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragmentPresenter_MembersInjector
    implements MembersInjector<ProductListFragmentPresenter> {
  private final Provider<GetProductCommonModel> mGetProductCommonModelProvider;

  private final Provider<GetWhatsNewListModel> mGetWhatsNewListModelProvider;

  private final Provider<GetSearchDataModel> mGetSearchDataModelProvider;

  public ProductListFragmentPresenter_MembersInjector(
      Provider<GetProductCommonModel> mGetProductCommonModelProvider,
      Provider<GetWhatsNewListModel> mGetWhatsNewListModelProvider,
      Provider<GetSearchDataModel> mGetSearchDataModelProvider) {
    this.mGetProductCommonModelProvider = mGetProductCommonModelProvider;
    this.mGetWhatsNewListModelProvider = mGetWhatsNewListModelProvider;
    this.mGetSearchDataModelProvider = mGetSearchDataModelProvider;
  }

  public static MembersInjector<ProductListFragmentPresenter> create(
      Provider<GetProductCommonModel> mGetProductCommonModelProvider,
      Provider<GetWhatsNewListModel> mGetWhatsNewListModelProvider,
      Provider<GetSearchDataModel> mGetSearchDataModelProvider) {
    return new ProductListFragmentPresenter_MembersInjector(
        mGetProductCommonModelProvider, mGetWhatsNewListModelProvider, mGetSearchDataModelProvider);
  }

  @Override
  public void injectMembers(ProductListFragmentPresenter instance) {
    // Each injection calls get() on every provider again, and this class caches nothing between
    // calls. Two presenters therefore receive whatever the providers hand out on each call.
    instance.mGetProductCommonModel = mGetProductCommonModelProvider.get();
    instance.mGetWhatsNewListModel = mGetWhatsNewListModelProvider.get();
    instance.mGetSearchDataModel = mGetSearchDataModelProvider.get();
  }

  /**
   * This overwrites any value already in the field and does no null check. Passing null leaves the
   * presenter without its product-common model.
   */
  public static void injectMGetProductCommonModel(
      ProductListFragmentPresenter instance, GetProductCommonModel mGetProductCommonModel) {
    instance.mGetProductCommonModel = mGetProductCommonModel;
  }

  public static void injectMGetWhatsNewListModel(
      ProductListFragmentPresenter instance, GetWhatsNewListModel mGetWhatsNewListModel) {
    instance.mGetWhatsNewListModel = mGetWhatsNewListModel;
  }

  public static void injectMGetSearchDataModel(
      ProductListFragmentPresenter instance, GetSearchDataModel mGetSearchDataModel) {
    instance.mGetSearchDataModel = mGetSearchDataModel;
  }
}
