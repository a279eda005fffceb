/*
 * Supplies FavoriteListFragmentPresenter objects that need no injected fields, making a new
 * presenter on each get() call.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class FavoriteListFragmentPresenter_Factory implements Factory<FavoriteListFragmentPresenter> {
  /**
   * Holds no state, so create() returns this single shared factory every time.
   */
  private static final FavoriteListFragmentPresenter_Factory INSTANCE = new FavoriteListFragmentPresenter_Factory();

  @Override
  public FavoriteListFragmentPresenter get() {
    return provideInstance();
  }

  public static FavoriteListFragmentPresenter provideInstance() {
    return new FavoriteListFragmentPresenter();
  }

  public static FavoriteListFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Equivalent to provideInstance, since no fields are injected.
   */
  public static FavoriteListFragmentPresenter newFavoriteListFragmentPresenter() {
    return new FavoriteListFragmentPresenter();
  }
}
