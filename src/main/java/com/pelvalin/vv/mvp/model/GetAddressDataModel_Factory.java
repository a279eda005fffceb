/*
 * Provides GetAddressDataModel to Dagger with no dependencies. create shares one static factory
 * instance, while get delegates to provideInstance, which constructs a new GetAddressDataModel on
 * each call.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetAddressDataModel_Factory implements Factory<GetAddressDataModel> {
  private static final GetAddressDataModel_Factory INSTANCE = new GetAddressDataModel_Factory();

  @Override
  public GetAddressDataModel get() {
    return provideInstance();
  }

  public static GetAddressDataModel provideInstance() {
    return new GetAddressDataModel();
  }

  public static GetAddressDataModel_Factory create() {
    return INSTANCE;
  }

  public static GetAddressDataModel newGetAddressDataModel() {
    return new GetAddressDataModel();
  }
}
