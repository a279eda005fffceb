/*
 * Returns a new GetProductStyleDataModel to Dagger each time get runs, through the no-argument
 * constructor and one static, stateless factory instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductStyleDataModel_Factory implements Factory<GetProductStyleDataModel> {
  private static final GetProductStyleDataModel_Factory INSTANCE = new GetProductStyleDataModel_Factory();

  @Override
  public GetProductStyleDataModel get() {
    return provideInstance();
  }

  /**
   * Used by get, so every injection gets a separate object rather than one reused model across all
   * requests.
   */
  public static GetProductStyleDataModel provideInstance() {
    return new GetProductStyleDataModel();
  }

  public static GetProductStyleDataModel_Factory create() {
    return INSTANCE;
  }

  public static GetProductStyleDataModel newGetProductStyleDataModel() {
    return new GetProductStyleDataModel();
  }
}
