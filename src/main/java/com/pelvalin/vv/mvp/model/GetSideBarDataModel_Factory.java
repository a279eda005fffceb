/*
 * Gives Dagger a newly constructed GetSideBarDataModel on every get, using one static factory that
 * keeps no fields of its own.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetSideBarDataModel_Factory implements Factory<GetSideBarDataModel> {
  private static final GetSideBarDataModel_Factory INSTANCE = new GetSideBarDataModel_Factory();

  @Override
  public GetSideBarDataModel get() {
    return provideInstance();
  }

  public static GetSideBarDataModel provideInstance() {
    return new GetSideBarDataModel();
  }

  public static GetSideBarDataModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Constructs the model without the factory object, yielding a separate instance each time it is
   * called.
   */
  public static GetSideBarDataModel newGetSideBarDataModel() {
    return new GetSideBarDataModel();
  }
}
