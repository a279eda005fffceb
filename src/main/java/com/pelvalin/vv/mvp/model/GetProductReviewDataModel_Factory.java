/*
 * Provides Dagger a fresh GetProductReviewDataModel on each get via the no-argument constructor,
 * from a single static factory with no state.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetProductReviewDataModel_Factory implements Factory<GetProductReviewDataModel> {
  private static final GetProductReviewDataModel_Factory INSTANCE = new GetProductReviewDataModel_Factory();

  @Override
  public GetProductReviewDataModel get() {
    return provideInstance();
  }

  public static GetProductReviewDataModel provideInstance() {
    return new GetProductReviewDataModel();
  }

  /**
   * Returns the one shared factory; models are never cached, so each get call produces a different
   * object.
   */
  public static GetProductReviewDataModel_Factory create() {
    return INSTANCE;
  }

  public static GetProductReviewDataModel newGetProductReviewDataModel() {
    return new GetProductReviewDataModel();
  }
}
