/*
 * Creates SelectCountryActivityPresenter objects, which have no injected fields. The factory is
 * stateless, and create() returns its single shared instance.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class SelectCountryActivityPresenter_Factory
    implements Factory<SelectCountryActivityPresenter> {
  /**
   * Shared by every create() call; each get() on it still returns a new presenter.
   */
  private static final SelectCountryActivityPresenter_Factory INSTANCE =
      new SelectCountryActivityPresenter_Factory();

  @Override
  public SelectCountryActivityPresenter get() {
    return provideInstance();
  }

  public static SelectCountryActivityPresenter provideInstance() {
    return new SelectCountryActivityPresenter();
  }

  public static SelectCountryActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static SelectCountryActivityPresenter newSelectCountryActivityPresenter() {
    return new SelectCountryActivityPresenter();
  }
}
