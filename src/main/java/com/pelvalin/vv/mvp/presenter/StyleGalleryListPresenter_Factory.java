/*
 * Supplies StyleGalleryListPresenter through Dagger's Factory interface. The presenter takes no
 * dependencies, so a single stateless factory is enough, and each get() builds a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class StyleGalleryListPresenter_Factory implements Factory<StyleGalleryListPresenter> {
  private static final StyleGalleryListPresenter_Factory INSTANCE =
      new StyleGalleryListPresenter_Factory();

  @Override
  public StyleGalleryListPresenter get() {
    return provideInstance();
  }

  public static StyleGalleryListPresenter provideInstance() {
    return new StyleGalleryListPresenter();
  }

  public static StyleGalleryListPresenter_Factory create() {
    // Hands back the same static factory every time, which works because the factory holds no
    // state.
    return INSTANCE;
  }

  public static StyleGalleryListPresenter newStyleGalleryListPresenter() {
    return new StyleGalleryListPresenter();
  }
}
