/*
 * Builds a new GetHotSearchModel for Dagger on each get call with the no-argument constructor; one
 * static factory serves all callers.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetHotSearchModel_Factory implements Factory<GetHotSearchModel> {
  private static final GetHotSearchModel_Factory INSTANCE = new GetHotSearchModel_Factory();

  @Override
  public GetHotSearchModel get() {
    return provideInstance();
  }

  /**
   * Shared by get, so both paths yield a fresh object rather than a cached one.
   */
  public static GetHotSearchModel provideInstance() {
    return new GetHotSearchModel();
  }

  public static GetHotSearchModel_Factory create() {
    return INSTANCE;
  }

  public static GetHotSearchModel newGetHotSearchModel() {
    return new GetHotSearchModel();
  }
}
