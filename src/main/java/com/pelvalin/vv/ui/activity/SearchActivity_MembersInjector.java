/*
 * Dagger MembersInjector for SearchActivity. The constructor stores a Provider of
 * SearchActivityPresenter, injectMembers obtains a presenter from it, and the static setter
 * assigns that presenter to the activity.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.SearchActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mSearchActivityPresenter field of an existing SearchActivity.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchActivityPresenter> mSearchActivityPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchActivityPresenter> mSearchActivityPresenterProvider) {
    this.mSearchActivityPresenterProvider = mSearchActivityPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchActivityPresenter> mSearchActivityPresenterProvider) {
    // Returns the interface type, so callers do not need to name this class.
    return new SearchActivity_MembersInjector(mSearchActivityPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A new get() for every injected activity.
    injectMSearchActivityPresenter(instance, mSearchActivityPresenterProvider.get());
  }

  public static void injectMSearchActivityPresenter(SearchActivity instance, SearchActivityPresenter mSearchActivityPresenter) {
    // Direct field access, with no validation.
    instance.mSearchActivityPresenter = mSearchActivityPresenter;
  }
}
