/*
 * Supplies UploadPresenter through Dagger's Factory interface. It has no dependencies, so one
 * shared factory exists, and every get() builds a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class UploadPresenter_Factory implements Factory<UploadPresenter> {
  private static final UploadPresenter_Factory INSTANCE = new UploadPresenter_Factory();

  @Override
  public UploadPresenter get() {
    return provideInstance();
  }

  public static UploadPresenter provideInstance() {
    return new UploadPresenter();
  }

  public static UploadPresenter_Factory create() {
    return INSTANCE;
  }

  public static UploadPresenter newUploadPresenter() {
    return new UploadPresenter();
  }
}
