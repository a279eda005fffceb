/*
 * No-input Dagger factory for GetBuyAgainModel: create always hands back the same static factory,
 * and get, provideInstance and newGetBuyAgainModel each return a new model.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetBuyAgainModel_Factory implements Factory<GetBuyAgainModel> {
  private static final GetBuyAgainModel_Factory INSTANCE = new GetBuyAgainModel_Factory();

  @Override
  public GetBuyAgainModel get() {
    return provideInstance();
  }

  public static GetBuyAgainModel provideInstance() {
    return new GetBuyAgainModel();
  }

  public static GetBuyAgainModel_Factory create() {
    return INSTANCE;
  }

  public static GetBuyAgainModel newGetBuyAgainModel() {
    return new GetBuyAgainModel();
  }
}
