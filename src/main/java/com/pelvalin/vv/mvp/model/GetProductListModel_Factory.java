/*
 * Gives Dagger a fresh GetProductListModel each time get runs, built by the no-argument
 * constructor through one shared factory instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductListModel_Factory implements Factory<GetProductListModel> {
  private static final GetProductListModel_Factory INSTANCE = new GetProductListModel_Factory();

  @Override
  public GetProductListModel get() {
    return provideInstance();
  }

  public static GetProductListModel provideInstance() {
    return new GetProductListModel();
  }

  /**
   * Returns the static instance; no caching of models happens here, so each get creates anew.
   */
  public static GetProductListModel_Factory create() {
    return INSTANCE;
  }

  public static GetProductListModel newGetProductListModel() {
    return new GetProductListModel();
  }
}
