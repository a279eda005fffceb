/*
 * Dagger members injector that gives StyleGalleryListActivity its presenter. Each injectMembers
 * call asks the provider for a StyleGalleryTabPresenter and writes it into the activity's
 * mStyleGalleryListPresenter field.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.StyleGalleryTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StyleGalleryListActivity_MembersInjector implements MembersInjector<StyleGalleryListActivity> {
  /**
   * Asked on every injectMembers call, not at construction. Whether repeated calls share one
   * presenter depends on the provider.
   */
  private final Provider<StyleGalleryTabPresenter> mStyleGalleryListPresenterProvider;

  public StyleGalleryListActivity_MembersInjector(
      Provider<StyleGalleryTabPresenter> mStyleGalleryListPresenterProvider) {
    this.mStyleGalleryListPresenterProvider = mStyleGalleryListPresenterProvider;
  }

  public static MembersInjector<StyleGalleryListActivity> create(
      Provider<StyleGalleryTabPresenter> mStyleGalleryListPresenterProvider) {
    return new StyleGalleryListActivity_MembersInjector(mStyleGalleryListPresenterProvider);
  }

  @Override
  public void injectMembers(StyleGalleryListActivity instance) {
    injectMStyleGalleryListPresenter(instance, mStyleGalleryListPresenterProvider.get());
  }

  /**
   * Static so the field can be set directly with a presenter, bypassing the provider.
   */
  public static void injectMStyleGalleryListPresenter(StyleGalleryListActivity instance,
      StyleGalleryTabPresenter mStyleGalleryListPresenter) {
    instance.mStyleGalleryListPresenter = mStyleGalleryListPresenter;
  }
}
