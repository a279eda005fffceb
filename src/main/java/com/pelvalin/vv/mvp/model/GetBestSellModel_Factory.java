/*
 * Dagger factory for GetBestSellModel; because the model takes no constructor arguments, create
 * returns a shared static factory and each get yields a newly built GetBestSellModel.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetBestSellModel_Factory implements Factory<GetBestSellModel> {
  private static final GetBestSellModel_Factory INSTANCE = new GetBestSellModel_Factory();

  @Override
  public GetBestSellModel get() {
    return provideInstance();
  }

  public static GetBestSellModel provideInstance() {
    return new GetBestSellModel();
  }

  public static GetBestSellModel_Factory create() {
    return INSTANCE;
  }

  public static GetBestSellModel newGetBestSellModel() {
    return new GetBestSellModel();
  }
}
