/*
 * Supplies Dagger with a new GetCheckOutComModel per request, built by the no-argument constructor
 * inside one shared, field-free factory.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetCheckOutComModel_Factory implements Factory<GetCheckOutComModel> {
  private static final GetCheckOutComModel_Factory INSTANCE = new GetCheckOutComModel_Factory();

  @Override
  public GetCheckOutComModel get() {
    return provideInstance();
  }

  /**
   * Both get and this static method end in the same constructor call, so callers may use either.
   */
  public static GetCheckOutComModel provideInstance() {
    return new GetCheckOutComModel();
  }

  public static GetCheckOutComModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a model directly, with no factory object involved, so each call yields a distinct
   * instance.
   */
  public static GetCheckOutComModel newGetCheckOutComModel() {
    return new GetCheckOutComModel();
  }
}
