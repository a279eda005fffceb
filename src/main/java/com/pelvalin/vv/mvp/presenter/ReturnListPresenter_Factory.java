/*
 * Creates ReturnListPresenter objects, which need no injected fields, so the factory holds no
 * state and create() hands out one shared instance.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class ReturnListPresenter_Factory implements Factory<ReturnListPresenter> {
  /**
   * One stateless shared factory; each get() on it still builds a new presenter.
   */
  private static final ReturnListPresenter_Factory INSTANCE = new ReturnListPresenter_Factory();

  @Override
  public ReturnListPresenter get() {
    return provideInstance();
  }

  public static ReturnListPresenter provideInstance() {
    return new ReturnListPresenter();
  }

  public static ReturnListPresenter_Factory create() {
    return INSTANCE;
  }

  public static ReturnListPresenter newReturnListPresenter() {
    return new ReturnListPresenter();
  }
}
