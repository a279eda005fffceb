/*
 * Injects the hot-search and default-search models into an existing SearchActivityPresenter. The
 * two providers are stored at construction. injectMembers asks each one for a value, hot-search
 * first, and writes it straight into the presenter's fields. The static setters write one
 * caller-supplied value each, and the factory uses them when it builds a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetDefaultSearchModel;
import com.pelvalin.vv.mvp.model.GetHotSearchModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityPresenter_MembersInjector
    implements MembersInjector<SearchActivityPresenter> {
  private final Provider<GetHotSearchModel> mGetHotSearchModelProvider;

  private final Provider<GetDefaultSearchModel> mGetDefaultSearchModelProvider;

  public SearchActivityPresenter_MembersInjector(
      Provider<GetHotSearchModel> mGetHotSearchModelProvider,
      Provider<GetDefaultSearchModel> mGetDefaultSearchModelProvider) {
    this.mGetHotSearchModelProvider = mGetHotSearchModelProvider;
    this.mGetDefaultSearchModelProvider = mGetDefaultSearchModelProvider;
  }

  public static MembersInjector<SearchActivityPresenter> create(
      Provider<GetHotSearchModel> mGetHotSearchModelProvider,
      Provider<GetDefaultSearchModel> mGetDefaultSearchModelProvider) {
    return new SearchActivityPresenter_MembersInjector(
        mGetHotSearchModelProvider, mGetDefaultSearchModelProvider);
  }

  @Override
  public void injectMembers(SearchActivityPresenter instance) {
    // Both fields are overwritten on every call. A provider returning null leaves that field null,
    // because no check is made.
    instance.mGetHotSearchModel = mGetHotSearchModelProvider.get();
    instance.mGetDefaultSearchModel = mGetDefaultSearchModelProvider.get();
  }

  /**
   * Sets only the hot-search field and leaves the default-search field as it was.
   */
  public static void injectMGetHotSearchModel(
      SearchActivityPresenter instance, GetHotSearchModel mGetHotSearchModel) {
    instance.mGetHotSearchModel = mGetHotSearchModel;
  }

  public static void injectMGetDefaultSearchModel(
      SearchActivityPresenter instance, GetDefaultSearchModel mGetDefaultSearchModel) {
    instance.mGetDefaultSearchModel = mGetDefaultSearchModel;
  }
}
