/*
 * Hands Dagger a new GetProductDetailDataModel on every get call via the no-argument constructor;
 * the factory is a single shared object without fields.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductDetailDataModel_Factory implements Factory<GetProductDetailDataModel> {
  private static final GetProductDetailDataModel_Factory INSTANCE = new GetProductDetailDataModel_Factory();

  @Override
  public GetProductDetailDataModel get() {
    return provideInstance();
  }

  public static GetProductDetailDataModel provideInstance() {
    return new GetProductDetailDataModel();
  }

  public static GetProductDetailDataModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Static path that builds the model without the factory instance, so repeated calls return
   * different objects rather than one reused model.
   */
  public static GetProductDetailDataModel newGetProductDetailDataModel() {
    return new GetProductDetailDataModel();
  }
}
