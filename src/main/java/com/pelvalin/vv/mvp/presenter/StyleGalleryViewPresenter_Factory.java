/*
 * Supplies StyleGalleryViewPresenter through Dagger's Factory interface. It has no inputs, so one
 * static factory is shared, while each get() call still returns a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class StyleGalleryViewPresenter_Factory implements Factory<StyleGalleryViewPresenter> {
  private static final StyleGalleryViewPresenter_Factory INSTANCE =
      new StyleGalleryViewPresenter_Factory();

  @Override
  public StyleGalleryViewPresenter get() {
    return provideInstance();
  }

  public static StyleGalleryViewPresenter provideInstance() {
    return new StyleGalleryViewPresenter();
  }

  public static StyleGalleryViewPresenter_Factory create() {
    // Always the same static factory, since it keeps no per-call state.
    return INSTANCE;
  }

  public static StyleGalleryViewPresenter newStyleGalleryViewPresenter() {
    return new StyleGalleryViewPresenter();
  }
}
