/*
 * Supplies CreditPayResultModel to Dagger. The model is built with its no-argument constructor, so
 * the factory keeps no fields besides its static singleton, which create returns; each get
 * constructs a new model.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CreditPayResultModel_Factory implements Factory<CreditPayResultModel> {
  private static final CreditPayResultModel_Factory INSTANCE = new CreditPayResultModel_Factory();

  @Override
  public CreditPayResultModel get() {
    return provideInstance();
  }

  public static CreditPayResultModel provideInstance() {
    return new CreditPayResultModel();
  }

  public static CreditPayResultModel_Factory create() {
    return INSTANCE;
  }

  public static CreditPayResultModel newCreditPayResultModel() {
    return new CreditPayResultModel();
  }
}
