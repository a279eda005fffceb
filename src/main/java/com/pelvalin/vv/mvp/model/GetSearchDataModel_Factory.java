/*
 * Supplies Dagger with a fresh GetSearchDataModel on each get call via the no-argument
 * constructor, from one shared factory object.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetSearchDataModel_Factory implements Factory<GetSearchDataModel> {
  private static final GetSearchDataModel_Factory INSTANCE = new GetSearchDataModel_Factory();

  @Override
  public GetSearchDataModel get() {
    return provideInstance();
  }

  public static GetSearchDataModel provideInstance() {
    return new GetSearchDataModel();
  }

  /**
   * Always returns the same static instance; it holds no state, so reuse across callers is
   * sufficient.
   */
  public static GetSearchDataModel_Factory create() {
    return INSTANCE;
  }

  public static GetSearchDataModel newGetSearchDataModel() {
    return new GetSearchDataModel();
  }
}
