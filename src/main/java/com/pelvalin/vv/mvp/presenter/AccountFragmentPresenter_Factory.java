/*
 * Supplies AccountFragmentPresenter objects to Dagger with no members injected, since the factory
 * takes no providers.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class AccountFragmentPresenter_Factory implements Factory<AccountFragmentPresenter> {
  private static final AccountFragmentPresenter_Factory INSTANCE = new AccountFragmentPresenter_Factory();

  @Override
  public AccountFragmentPresenter get() {
    return provideInstance();
  }

  /**
   * Each call allocates a new presenter, and this factory never caches one.
   */
  public static AccountFragmentPresenter provideInstance() {
    return new AccountFragmentPresenter();
  }

  public static AccountFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static AccountFragmentPresenter newAccountFragmentPresenter() {
    return new AccountFragmentPresenter();
  }
}
