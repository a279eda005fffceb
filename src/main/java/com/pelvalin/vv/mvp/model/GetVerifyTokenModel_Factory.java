/*
 * Builds a fresh GetVerifyTokenModel for Dagger on each get call with the no-argument constructor,
 * from one static factory object.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetVerifyTokenModel_Factory implements Factory<GetVerifyTokenModel> {
  private static final GetVerifyTokenModel_Factory INSTANCE = new GetVerifyTokenModel_Factory();

  @Override
  public GetVerifyTokenModel get() {
    return provideInstance();
  }

  /**
   * Called by get, so injected models and those from this method both come straight from the
   * constructor.
   */
  public static GetVerifyTokenModel provideInstance() {
    return new GetVerifyTokenModel();
  }

  public static GetVerifyTokenModel_Factory create() {
    return INSTANCE;
  }

  public static GetVerifyTokenModel newGetVerifyTokenModel() {
    return new GetVerifyTokenModel();
  }
}
