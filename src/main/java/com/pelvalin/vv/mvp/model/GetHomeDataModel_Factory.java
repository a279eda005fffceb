/*
 * Returns a fresh GetHomeDataModel to Dagger on each get, via the no-argument constructor and one
 * shared stateless factory object.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetHomeDataModel_Factory implements Factory<GetHomeDataModel> {
  private static final GetHomeDataModel_Factory INSTANCE = new GetHomeDataModel_Factory();

  @Override
  public GetHomeDataModel get() {
    return provideInstance();
  }

  public static GetHomeDataModel provideInstance() {
    return new GetHomeDataModel();
  }

  /**
   * Always the same instance; because it holds no fields, sharing it across callers is enough.
   */
  public static GetHomeDataModel_Factory create() {
    return INSTANCE;
  }

  public static GetHomeDataModel newGetHomeDataModel() {
    return new GetHomeDataModel();
  }
}
