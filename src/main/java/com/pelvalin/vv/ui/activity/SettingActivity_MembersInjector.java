/*
 * Fills SettingActivity's presenter for Dagger. injectMembers takes a SettingActivityPresenter
 * from the Provider stored at construction and passes it to the static setter, which assigns the
 * field.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.SettingActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mSettingActivityPresenter field of an existing SettingActivity.
 */
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  /**
   * The only dependency this injector can supply.
   */
  private final Provider<SettingActivityPresenter> mSettingActivityPresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingActivityPresenter> mSettingActivityPresenterProvider) {
    this.mSettingActivityPresenterProvider = mSettingActivityPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<SettingActivityPresenter> mSettingActivityPresenterProvider) {
    return new SettingActivity_MembersInjector(mSettingActivityPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectMSettingActivityPresenter(instance, mSettingActivityPresenterProvider.get());
  }

  public static void injectMSettingActivityPresenter(SettingActivity instance, SettingActivityPresenter mSettingActivityPresenter) {
    // Requires the field to be visible from this package. A null argument is stored without
    // complaint.
    instance.mSettingActivityPresenter = mSettingActivityPresenter;
  }
}
