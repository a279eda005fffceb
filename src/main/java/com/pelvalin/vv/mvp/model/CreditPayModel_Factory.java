/*
 * Dagger factory for CreditPayModel that needs no providers; create returns the shared static
 * instance, and get builds a new CreditPayModel on each invocation through provideInstance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CreditPayModel_Factory implements Factory<CreditPayModel> {
  private static final CreditPayModel_Factory INSTANCE = new CreditPayModel_Factory();

  @Override
  public CreditPayModel get() {
    return provideInstance();
  }

  public static CreditPayModel provideInstance() {
    return new CreditPayModel();
  }

  public static CreditPayModel_Factory create() {
    return INSTANCE;
  }

  public static CreditPayModel newCreditPayModel() {
    return new CreditPayModel();
  }
}
