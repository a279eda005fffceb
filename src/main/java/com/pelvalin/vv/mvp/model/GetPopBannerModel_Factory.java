/*
 * Provides Dagger a new GetPopBannerModel per get call using the plain constructor, with a single
 * static factory instance reused throughout.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetPopBannerModel_Factory implements Factory<GetPopBannerModel> {
  private static final GetPopBannerModel_Factory INSTANCE = new GetPopBannerModel_Factory();

  @Override
  public GetPopBannerModel get() {
    return provideInstance();
  }

  public static GetPopBannerModel provideInstance() {
    return new GetPopBannerModel();
  }

  public static GetPopBannerModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Constructs the model directly, without the factory, giving a distinct object on every call.
   */
  public static GetPopBannerModel newGetPopBannerModel() {
    return new GetPopBannerModel();
  }
}
