/*
 * Assigns a FavoriteListFragmentPresenter to a FavoriteListFragment. The injector keeps the
 * Provider it was built with. Each injectMembers call draws a presenter from it and passes it to
 * the static helper, which performs the field write.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.FavoriteListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteListFragment_MembersInjector implements MembersInjector<FavoriteListFragment> {
  private final Provider<FavoriteListFragmentPresenter> mFavoriteListFragmentPresenterProvider;

  public FavoriteListFragment_MembersInjector(
      Provider<FavoriteListFragmentPresenter> mFavoriteListFragmentPresenterProvider) {
    this.mFavoriteListFragmentPresenterProvider = mFavoriteListFragmentPresenterProvider;
  }

  public static MembersInjector<FavoriteListFragment> create(
      Provider<FavoriteListFragmentPresenter> mFavoriteListFragmentPresenterProvider) {
    return new FavoriteListFragment_MembersInjector(mFavoriteListFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(FavoriteListFragment instance) {
    // Nothing is cached here, so every call reaches the provider again.
    injectMFavoriteListFragmentPresenter(instance, mFavoriteListFragmentPresenterProvider.get());
  }

  /**
   * Can be called on its own to set a specific presenter, for example a test double, without a
   * Provider.
   */
  public static void injectMFavoriteListFragmentPresenter(FavoriteListFragment instance,
      FavoriteListFragmentPresenter mFavoriteListFragmentPresenter) {
    instance.mFavoriteListFragmentPresenter = mFavoriteListFragmentPresenter;
  }
}
