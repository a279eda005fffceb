/*
 * Supplies StyleGalleryTabPresenter through Dagger's Factory interface. It needs no dependencies,
 * so one shared factory serves every caller, and each get() returns a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class StyleGalleryTabPresenter_Factory implements Factory<StyleGalleryTabPresenter> {
  private static final StyleGalleryTabPresenter_Factory INSTANCE =
      new StyleGalleryTabPresenter_Factory();

  @Override
  public StyleGalleryTabPresenter get() {
    return provideInstance();
  }

  public static StyleGalleryTabPresenter provideInstance() {
    return new StyleGalleryTabPresenter();
  }

  public static StyleGalleryTabPresenter_Factory create() {
    // The same shared instance is returned on every call; creating more would gain nothing.
    return INSTANCE;
  }

  public static StyleGalleryTabPresenter newStyleGalleryTabPresenter() {
    return new StyleGalleryTabPresenter();
  }
}
