/*
 * Dagger factory for AddToBagModel that needs no inputs, so one static instance serves every
 * create call, yet each get still returns a newly constructed model.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class AddToBagModel_Factory implements Factory<AddToBagModel> {
  private static final AddToBagModel_Factory INSTANCE = new AddToBagModel_Factory();

  @Override
  public AddToBagModel get() {
    return provideInstance();
  }

  public static AddToBagModel provideInstance() {
    return new AddToBagModel();
  }

  public static AddToBagModel_Factory create() {
    return INSTANCE;
  }

  public static AddToBagModel newAddToBagModel() {
    return new AddToBagModel();
  }
}
