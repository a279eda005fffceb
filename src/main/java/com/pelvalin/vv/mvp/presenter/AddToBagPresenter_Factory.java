/*
 * Gives Dagger new AddToBagPresenter objects; no dependencies are injected here, so construction
 * is a plain no-argument new.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class AddToBagPresenter_Factory implements Factory<AddToBagPresenter> {
  private static final AddToBagPresenter_Factory INSTANCE = new AddToBagPresenter_Factory();

  @Override
  public AddToBagPresenter get() {
    return provideInstance();
  }

  public static AddToBagPresenter provideInstance() {
    return new AddToBagPresenter();
  }

  /**
   * Returns the shared static factory instead of a new one.
   */
  public static AddToBagPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddToBagPresenter newAddToBagPresenter() {
    return new AddToBagPresenter();
  }
}
