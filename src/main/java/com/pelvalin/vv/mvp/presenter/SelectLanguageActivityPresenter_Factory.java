/*
 * Creates SelectLanguageActivityPresenter objects, which have no injected fields. The factory
 * keeps no state, and create() returns its one shared instance.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class SelectLanguageActivityPresenter_Factory
    implements Factory<SelectLanguageActivityPresenter> {
  /**
   * A single factory shared by all callers, while each get() still constructs a new presenter
   * object.
   */
  private static final SelectLanguageActivityPresenter_Factory INSTANCE =
      new SelectLanguageActivityPresenter_Factory();

  @Override
  public SelectLanguageActivityPresenter get() {
    return provideInstance();
  }

  public static SelectLanguageActivityPresenter provideInstance() {
    return new SelectLanguageActivityPresenter();
  }

  public static SelectLanguageActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static SelectLanguageActivityPresenter newSelectLanguageActivityPresenter() {
    return new SelectLanguageActivityPresenter();
  }
}
