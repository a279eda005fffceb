/*
 * Gives Dagger a newly constructed GetCheckOutDataModel whenever get is called; the factory itself
 * is one static instance with no state.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetCheckOutDataModel_Factory implements Factory<GetCheckOutDataModel> {
  private static final GetCheckOutDataModel_Factory INSTANCE = new GetCheckOutDataModel_Factory();

  @Override
  public GetCheckOutDataModel get() {
    return provideInstance();
  }

  public static GetCheckOutDataModel provideInstance() {
    return new GetCheckOutDataModel();
  }

  public static GetCheckOutDataModel_Factory create() {
    return INSTANCE;
  }

  public static GetCheckOutDataModel newGetCheckOutDataModel() {
    return new GetCheckOutDataModel();
  }
}
