/*
 * Fills a RecentHistoryFragment's recentHistoryFragmentPresenter field from a Provider. The
 * constructor and create() only record the provider. Nothing is fetched until injectMembers runs,
 * which calls get() and passes the result to the static assignment method.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.RecentHistoryFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentHistoryFragment_MembersInjector implements MembersInjector<RecentHistoryFragment> {
  private final Provider<RecentHistoryFragmentPresenter> recentHistoryFragmentPresenterProvider;

  public RecentHistoryFragment_MembersInjector(
      Provider<RecentHistoryFragmentPresenter> recentHistoryFragmentPresenterProvider) {
    this.recentHistoryFragmentPresenterProvider = recentHistoryFragmentPresenterProvider;
  }

  public static MembersInjector<RecentHistoryFragment> create(
      Provider<RecentHistoryFragmentPresenter> recentHistoryFragmentPresenterProvider) {
    return new RecentHistoryFragment_MembersInjector(recentHistoryFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(RecentHistoryFragment instance) {
    // Fetching at injection time means the provider is not touched when the injector is created.
    injectRecentHistoryFragmentPresenter(instance, recentHistoryFragmentPresenterProvider.get());
  }

  /**
   * The static form lets a caller inject a presenter it already has, bypassing the provider.
   */
  public static void injectRecentHistoryFragmentPresenter(RecentHistoryFragment instance,
      RecentHistoryFragmentPresenter recentHistoryFragmentPresenter) {
    instance.recentHistoryFragmentPresenter = recentHistoryFragmentPresenter;
  }
}
