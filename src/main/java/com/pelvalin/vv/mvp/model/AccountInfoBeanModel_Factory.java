/*
 * Dagger factory for AccountInfoBeanModel with no dependencies; create always returns the one
 * shared factory instance, while get, provideInstance and newAccountInfoBeanModel each construct a
 * new model on every call.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class AccountInfoBeanModel_Factory implements Factory<AccountInfoBeanModel> {
  private static final AccountInfoBeanModel_Factory INSTANCE = new AccountInfoBeanModel_Factory();

  @Override
  public AccountInfoBeanModel get() {
    return provideInstance();
  }

  public static AccountInfoBeanModel provideInstance() {
    return new AccountInfoBeanModel();
  }

  public static AccountInfoBeanModel_Factory create() {
    return INSTANCE;
  }

  public static AccountInfoBeanModel newAccountInfoBeanModel() {
    return new AccountInfoBeanModel();
  }
}
