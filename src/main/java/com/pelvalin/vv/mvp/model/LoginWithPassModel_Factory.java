/*
 * Supplies Dagger with a fresh LoginWithPassModel on every get call using the no-argument
 * constructor and one shared factory instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class LoginWithPassModel_Factory implements Factory<LoginWithPassModel> {
  private static final LoginWithPassModel_Factory INSTANCE = new LoginWithPassModel_Factory();

  @Override
  public LoginWithPassModel get() {
    return provideInstance();
  }

  /**
   * Called by get, so every injection receives a separate model rather than a reused one.
   */
  public static LoginWithPassModel provideInstance() {
    return new LoginWithPassModel();
  }

  public static LoginWithPassModel_Factory create() {
    return INSTANCE;
  }

  public static LoginWithPassModel newLoginWithPassModel() {
    return new LoginWithPassModel();
  }
}
