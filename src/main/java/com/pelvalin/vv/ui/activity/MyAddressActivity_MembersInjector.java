/*
 * Sets the MyAddressActivityPresenter field on an existing MyAddressActivity. injectMembers
 * obtains a presenter from the stored provider and delegates to the static setter. The setter can
 * also be called directly when a presenter is already at hand.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.MyAddressActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressActivity_MembersInjector implements MembersInjector<MyAddressActivity> {
  private final Provider<MyAddressActivityPresenter> mMyAddressActivityPresenterProvider;

  public MyAddressActivity_MembersInjector(
      Provider<MyAddressActivityPresenter> mMyAddressActivityPresenterProvider) {
    this.mMyAddressActivityPresenterProvider = mMyAddressActivityPresenterProvider;
  }

  public static MembersInjector<MyAddressActivity> create(
      Provider<MyAddressActivityPresenter> mMyAddressActivityPresenterProvider) {
    return new MyAddressActivity_MembersInjector(mMyAddressActivityPresenterProvider);
  }

  @Override
  public void injectMembers(MyAddressActivity instance) {
    // A new get() runs on each injection, so repeating it replaces the activity's current
    // presenter with whatever the provider returns.
    injectMMyAddressActivityPresenter(instance, mMyAddressActivityPresenterProvider.get());
  }

  public static void injectMMyAddressActivityPresenter(
      MyAddressActivity instance,
      MyAddressActivityPresenter mMyAddressActivityPresenter) {
    instance.mMyAddressActivityPresenter = mMyAddressActivityPresenter;
  }
}
