/*
 * Supplies Dagger with a fresh GetCartBestSellModel on each get call through the no-argument
 * constructor, from one shared factory object.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetCartBestSellModel_Factory implements Factory<GetCartBestSellModel> {
  private static final GetCartBestSellModel_Factory INSTANCE = new GetCartBestSellModel_Factory();

  @Override
  public GetCartBestSellModel get() {
    return provideInstance();
  }

  public static GetCartBestSellModel provideInstance() {
    return new GetCartBestSellModel();
  }

  /**
   * Returns the single static instance every time, since the factory keeps no fields of its own.
   */
  public static GetCartBestSellModel_Factory create() {
    return INSTANCE;
  }

  public static GetCartBestSellModel newGetCartBestSellModel() {
    return new GetCartBestSellModel();
  }
}
