/*
 * Lets Dagger obtain UpdateAddressDataModel objects that need no dependencies: each get() call
 * delegates to provideInstance(), which allocates a new model.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class UpdateAddressDataModel_Factory implements Factory<UpdateAddressDataModel> {
  private static final UpdateAddressDataModel_Factory INSTANCE = new UpdateAddressDataModel_Factory();

  @Override
  public UpdateAddressDataModel get() {
    return provideInstance();
  }

  public static UpdateAddressDataModel provideInstance() {
    return new UpdateAddressDataModel();
  }

  /**
   * Returns the single static instance, since the factory holds no per-caller state.
   */
  public static UpdateAddressDataModel_Factory create() {
    return INSTANCE;
  }

  public static UpdateAddressDataModel newUpdateAddressDataModel() {
    return new UpdateAddressDataModel();
  }
}
