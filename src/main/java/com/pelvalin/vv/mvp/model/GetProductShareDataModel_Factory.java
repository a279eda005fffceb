/*
 * Hands Dagger a new GetProductShareDataModel per get call, built by the plain constructor inside
 * one shared factory object without fields.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductShareDataModel_Factory implements Factory<GetProductShareDataModel> {
  private static final GetProductShareDataModel_Factory INSTANCE = new GetProductShareDataModel_Factory();

  @Override
  public GetProductShareDataModel get() {
    return provideInstance();
  }

  public static GetProductShareDataModel provideInstance() {
    return new GetProductShareDataModel();
  }

  public static GetProductShareDataModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Static shortcut that bypasses the factory instance and constructs a distinct model on every
   * call, so results are never shared.
   */
  public static GetProductShareDataModel newGetProductShareDataModel() {
    return new GetProductShareDataModel();
  }
}
