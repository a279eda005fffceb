/*
 * Provides Dagger a fresh RegisterModel per get call through the plain constructor, with one
 * static factory holding no fields.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class RegisterModel_Factory implements Factory<RegisterModel> {
  private static final RegisterModel_Factory INSTANCE = new RegisterModel_Factory();

  @Override
  public RegisterModel get() {
    return provideInstance();
  }

  public static RegisterModel provideInstance() {
    return new RegisterModel();
  }

  /**
   * Always the same instance; models are never cached, so each get call builds anew.
   */
  public static RegisterModel_Factory create() {
    return INSTANCE;
  }

  public static RegisterModel newRegisterModel() {
    return new RegisterModel();
  }
}
