/*
 * Supplies a StyleGalleryListFragment with a StyleGalleryListPresenter. The Provider captured by
 * the constructor or create() is consulted inside injectMembers. The returned presenter is written
 * into the fragment's field by the static helper, which can also be used directly.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.StyleGalleryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StyleGalleryListFragment_MembersInjector implements MembersInjector<StyleGalleryListFragment> {
  private final Provider<StyleGalleryListPresenter> mStyleGalleryListPresenterProvider;

  public StyleGalleryListFragment_MembersInjector(
      Provider<StyleGalleryListPresenter> mStyleGalleryListPresenterProvider) {
    this.mStyleGalleryListPresenterProvider = mStyleGalleryListPresenterProvider;
  }

  public static MembersInjector<StyleGalleryListFragment> create(
      Provider<StyleGalleryListPresenter> mStyleGalleryListPresenterProvider) {
    return new StyleGalleryListFragment_MembersInjector(mStyleGalleryListPresenterProvider);
  }

  @Override
  public void injectMembers(StyleGalleryListFragment instance) {
    // Every injection calls get() anew, so whether instances are shared rests on the provider's
    // scope.
    injectMStyleGalleryListPresenter(instance, mStyleGalleryListPresenterProvider.get());
  }

  public static void injectMStyleGalleryListPresenter(StyleGalleryListFragment instance,
      StyleGalleryListPresenter mStyleGalleryListPresenter) {
    instance.mStyleGalleryListPresenter = mStyleGalleryListPresenter;
  }
}
