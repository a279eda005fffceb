/*
 * Provides new UpdateCartItemCountModel objects for Dagger; this is the type BagFragmentPresenter
 * receives as its mCartItemUpdateModel.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class UpdateCartItemCountModel_Factory implements Factory<UpdateCartItemCountModel> {
  private static final UpdateCartItemCountModel_Factory INSTANCE = new UpdateCartItemCountModel_Factory();

  @Override
  public UpdateCartItemCountModel get() {
    return provideInstance();
  }

  public static UpdateCartItemCountModel provideInstance() {
    return new UpdateCartItemCountModel();
  }

  public static UpdateCartItemCountModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Constructs a model directly without going through the factory object, with the same effect as
   * provideInstance().
   */
  public static UpdateCartItemCountModel newUpdateCartItemCountModel() {
    return new UpdateCartItemCountModel();
  }
}
