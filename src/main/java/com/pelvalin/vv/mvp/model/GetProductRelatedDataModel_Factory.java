/*
 * Supplies Dagger with a newly built GetProductRelatedDataModel whenever get is called; one static
 * factory instance, with no fields, serves every request.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductRelatedDataModel_Factory implements Factory<GetProductRelatedDataModel> {
  private static final GetProductRelatedDataModel_Factory INSTANCE = new GetProductRelatedDataModel_Factory();

  @Override
  public GetProductRelatedDataModel get() {
    return provideInstance();
  }

  public static GetProductRelatedDataModel provideInstance() {
    return new GetProductRelatedDataModel();
  }

  public static GetProductRelatedDataModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds the model directly without the factory object, so each call returns its own separate,
   * new instance and no model is ever shared.
   */
  public static GetProductRelatedDataModel newGetProductRelatedDataModel() {
    return new GetProductRelatedDataModel();
  }
}
