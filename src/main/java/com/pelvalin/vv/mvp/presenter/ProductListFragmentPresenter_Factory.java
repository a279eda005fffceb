/*
 * Builds a ProductListFragmentPresenter with a GetProductCommonModel, a GetWhatsNewListModel and a
 * GetSearchDataModel. get() forwards the stored providers to provideInstance, which constructs the
 * presenter and then writes each model through the static setters on
 * ProductListFragmentPresenter_MembersInjector. Unlike the V1 factory, this one needs providers,
 * so create() makes a new factory every time.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetProductCommonModel;
import com.pelvalin.vv.mvp.model.GetSearchDataModel;
import com.pelvalin.vv.mvp.model.GetWhatsNewListModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListFragmentPresenter_Factory implements Factory<ProductListFragmentPresenter> {
  private final Provider<GetProductCommonModel> mGetProductCommonModelProvider;

  private final Provider<GetWhatsNewListModel> mGetWhatsNewListModelProvider;

  private final Provider<GetSearchDataModel> mGetSearchDataModelProvider;

  /**
   * The three providers have distinct types, so mixing up the argument order fails to compile.
   * They are kept for the factory's lifetime and queried again on every get().
   */
  public ProductListFragmentPresenter_Factory(
      Provider<GetProductCommonModel> mGetProductCommonModelProvider,
      Provider<GetWhatsNewListModel> mGetWhatsNewListModelProvider,
      Provider<GetSearchDataModel> mGetSearchDataModelProvider) {      
    this.mGetProductCommonModelProvider = mGetProductCommonModelProvider;
    this.mGetWhatsNewListModelProvider = mGetWhatsNewListModelProvider;
    this.mGetSearchDataModelProvider = mGetSearchDataModelProvider;
  }

  @Override
  public ProductListFragmentPresenter get() {      
    return provideInstance(mGetProductCommonModelProvider, mGetWhatsNewListModelProvider, mGetSearchDataModelProvider);
  }

  public static ProductListFragmentPresenter provideInstance(Provider<GetProductCommonModel> mGetProductCommonModelProvider, Provider<GetWhatsNewListModel> mGetWhatsNewListModelProvider, Provider<GetSearchDataModel> mGetSearchDataModelProvider) {      
    // Models are set only after the constructor returns, in the order common, what's new, then
    // search. A provider that throws stops the sequence, and no presenter is returned.
    ProductListFragmentPresenter instance = new ProductListFragmentPresenter();
    ProductListFragmentPresenter_MembersInjector.injectMGetProductCommonModel(instance, mGetProductCommonModelProvider.get());
    ProductListFragmentPresenter_MembersInjector.injectMGetWhatsNewListModel(instance, mGetWhatsNewListModelProvider.get());
    ProductListFragmentPresenter_MembersInjector.injectMGetSearchDataModel(instance, mGetSearchDataModelProvider.get());
    return instance;
  }

  public static ProductListFragmentPresenter_Factory create(Provider<GetProductCommonModel> mGetProductCommonModelProvider, Provider<GetWhatsNewListModel> mGetWhatsNewListModelProvider, Provider<GetSearchDataModel> mGetSearchDataModelProvider) {      
    return new ProductListFragmentPresenter_Factory(mGetProductCommonModelProvider, mGetWhatsNewListModelProvider, mGetSearchDataModelProvider);
  }

  /**
   * Returns a presenter with none of the three models set by this code.
   */
  public static ProductListFragmentPresenter newProductListFragmentPresenter() {      
    return new ProductListFragmentPresenter();
  }
}
