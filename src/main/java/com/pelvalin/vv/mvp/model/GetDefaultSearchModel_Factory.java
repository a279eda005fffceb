/*
 * Provides Dagger with a fresh GetDefaultSearchModel on every get, using the no-argument
 * constructor and a single shared factory instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetDefaultSearchModel_Factory implements Factory<GetDefaultSearchModel> {
  private static final GetDefaultSearchModel_Factory INSTANCE = new GetDefaultSearchModel_Factory();

  @Override
  public GetDefaultSearchModel get() {
    return provideInstance();
  }

  public static GetDefaultSearchModel provideInstance() {
    return new GetDefaultSearchModel();
  }

  /**
   * Hands out the same static factory on each call; nothing is cached, so each get still builds
   * anew.
   */
  public static GetDefaultSearchModel_Factory create() {
    return INSTANCE;
  }

  public static GetDefaultSearchModel newGetDefaultSearchModel() {
    return new GetDefaultSearchModel();
  }
}
