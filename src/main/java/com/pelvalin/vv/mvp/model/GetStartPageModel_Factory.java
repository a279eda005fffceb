/*
 * Provides Dagger a new GetStartPageModel per get call through the plain constructor, with one
 * shared factory instance and no state.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetStartPageModel_Factory implements Factory<GetStartPageModel> {
  private static final GetStartPageModel_Factory INSTANCE = new GetStartPageModel_Factory();

  @Override
  public GetStartPageModel get() {
    return provideInstance();
  }

  public static GetStartPageModel provideInstance() {
    return new GetStartPageModel();
  }

  /**
   * Returns the single static instance, while get still creates a different model every time.
   */
  public static GetStartPageModel_Factory create() {
    return INSTANCE;
  }

  public static GetStartPageModel newGetStartPageModel() {
    return new GetStartPageModel();
  }
}
