/*
 * Supplies Dagger with a new GetWhatsNewListModel on every get via the no-argument constructor;
 * one shared, field-free factory serves all requests.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetWhatsNewListModel_Factory implements Factory<GetWhatsNewListModel> {
  private static final GetWhatsNewListModel_Factory INSTANCE = new GetWhatsNewListModel_Factory();

  @Override
  public GetWhatsNewListModel get() {
    return provideInstance();
  }

  public static GetWhatsNewListModel provideInstance() {
    return new GetWhatsNewListModel();
  }

  public static GetWhatsNewListModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Static path that constructs the model directly, returning a distinct instance on every call
   * made.
   */
  public static GetWhatsNewListModel newGetWhatsNewListModel() {
    return new GetWhatsNewListModel();
  }
}
