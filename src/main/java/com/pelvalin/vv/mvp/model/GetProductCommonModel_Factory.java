/*
 * Supplies Dagger with a newly made GetProductCommonModel on each get, from one static factory
 * holding no state beyond its constant instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductCommonModel_Factory implements Factory<GetProductCommonModel> {
  private static final GetProductCommonModel_Factory INSTANCE = new GetProductCommonModel_Factory();

  @Override
  public GetProductCommonModel get() {
    return provideInstance();
  }

  public static GetProductCommonModel provideInstance() {
    return new GetProductCommonModel();
  }

  /**
   * Each call returns that one instance, while get still builds a separate model every time it
   * runs.
   */
  public static GetProductCommonModel_Factory create() {
    return INSTANCE;
  }

  public static GetProductCommonModel newGetProductCommonModel() {
    return new GetProductCommonModel();
  }
}
