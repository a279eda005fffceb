/*
 * Provides Dagger a new LoginOutModel per get call via the plain constructor, from a single static
 * factory without state.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class LoginOutModel_Factory implements Factory<LoginOutModel> {
  private static final LoginOutModel_Factory INSTANCE = new LoginOutModel_Factory();

  @Override
  public LoginOutModel get() {
    return provideInstance();
  }

  public static LoginOutModel provideInstance() {
    return new LoginOutModel();
  }

  public static LoginOutModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds the model directly, bypassing the factory, with a distinct object per call.
   */
  public static LoginOutModel newLoginOutModel() {
    return new LoginOutModel();
  }
}
