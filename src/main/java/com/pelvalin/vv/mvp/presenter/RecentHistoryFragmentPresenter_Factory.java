/*
 * Creates RecentHistoryFragmentPresenter objects for Dagger. get() and provideInstance first
 * construct the presenter and then fill its recent-data model field through the members injector's
 * static setter. That field is therefore unset during the constructor and set once provideInstance
 * returns.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetProductRecentDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentHistoryFragmentPresenter_Factory
    implements Factory<RecentHistoryFragmentPresenter> {
  private final Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider;

  public RecentHistoryFragmentPresenter_Factory(
      Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider) {
    this.mGetProductRecentDataModelProvider = mGetProductRecentDataModelProvider;
  }

  @Override
  public RecentHistoryFragmentPresenter get() {
    return provideInstance(mGetProductRecentDataModelProvider);
  }

  public static RecentHistoryFragmentPresenter provideInstance(
      Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider) {
    RecentHistoryFragmentPresenter instance = new RecentHistoryFragmentPresenter();
    // The provider is asked once per presenter built. The field is set only after the constructor
    // has returned.
    RecentHistoryFragmentPresenter_MembersInjector
        .injectMGetProductRecentDataModel(instance, mGetProductRecentDataModelProvider.get());
    return instance;
  }

  public static RecentHistoryFragmentPresenter_Factory create(
      Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider) {
    return new RecentHistoryFragmentPresenter_Factory(mGetProductRecentDataModelProvider);
  }

  /**
   * Skips injection entirely. The returned presenter has no recent-data model until someone sets
   * it.
   */
  public static RecentHistoryFragmentPresenter newRecentHistoryFragmentPresenter() {
    return new RecentHistoryFragmentPresenter();
  }
}
