/*
 * Writes the recent-product data model into a RecentHistoryFragmentPresenter that already exists.
 * injectMembers pulls the value from the provider stored at construction. The static setter takes
 * a value from the caller and is the form used by the matching factory.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetProductRecentDataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentHistoryFragmentPresenter_MembersInjector
    implements MembersInjector<RecentHistoryFragmentPresenter> {
  private final Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider;

  public RecentHistoryFragmentPresenter_MembersInjector(
      Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider) {
    this.mGetProductRecentDataModelProvider = mGetProductRecentDataModelProvider;
  }

  public static MembersInjector<RecentHistoryFragmentPresenter> create(
      Provider<GetProductRecentDataModel> mGetProductRecentDataModelProvider) {
    return new RecentHistoryFragmentPresenter_MembersInjector(mGetProductRecentDataModelProvider);
  }

  @Override
  public void injectMembers(RecentHistoryFragmentPresenter instance) {
    // Calls get() on each injection, so injecting the same presenter twice replaces the first
    // model with whatever the provider returns next.
    instance.mGetProductRecentDataModel = mGetProductRecentDataModelProvider.get();
  }

  public static void injectMGetProductRecentDataModel(
      RecentHistoryFragmentPresenter instance,
      GetProductRecentDataModel mGetProductRecentDataModel) {
    instance.mGetProductRecentDataModel = mGetProductRecentDataModel;
  }
}
