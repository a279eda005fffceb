/*
 * No-dependency Dagger factory for ChangePassModel; create always yields the same static factory,
 * while get and newChangePassModel each create an unshared ChangePassModel instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class ChangePassModel_Factory implements Factory<ChangePassModel> {
  private static final ChangePassModel_Factory INSTANCE = new ChangePassModel_Factory();

  @Override
  public ChangePassModel get() {
    return provideInstance();
  }

  public static ChangePassModel provideInstance() {
    return new ChangePassModel();
  }

  public static ChangePassModel_Factory create() {
    return INSTANCE;
  }

  public static ChangePassModel newChangePassModel() {
    return new ChangePassModel();
  }
}
