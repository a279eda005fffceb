/*
 * Creates a new GetProductRecentDataModel for Dagger on each get call using the plain constructor,
 * through one static factory that keeps no state.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductRecentDataModel_Factory implements Factory<GetProductRecentDataModel> {
  private static final GetProductRecentDataModel_Factory INSTANCE = new GetProductRecentDataModel_Factory();

  @Override
  public GetProductRecentDataModel get() {
    return provideInstance();
  }

  /**
   * Called by get, so the injected model and the one from this static method come from the same
   * constructor.
   */
  public static GetProductRecentDataModel provideInstance() {
    return new GetProductRecentDataModel();
  }

  public static GetProductRecentDataModel_Factory create() {
    return INSTANCE;
  }

  public static GetProductRecentDataModel newGetProductRecentDataModel() {
    return new GetProductRecentDataModel();
  }
}
