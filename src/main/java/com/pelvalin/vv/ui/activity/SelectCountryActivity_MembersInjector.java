/*
 * Injects SelectCountryActivity's presenter for Dagger. A Provider fixed at construction is asked
 * for a SelectCountryActivityPresenter each time injectMembers runs. The static
 * injectMSelectCountryActivityPresenter does the actual assignment, so code that already holds a
 * presenter can bypass the Provider entirely.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.SelectCountryActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mSelectCountryActivityPresenter field of an existing SelectCountryActivity.
 */
public final class SelectCountryActivity_MembersInjector implements MembersInjector<SelectCountryActivity> {
  /**
   * Never reassigned after the constructor.
   */
  private final Provider<SelectCountryActivityPresenter> mSelectCountryActivityPresenterProvider;

  public SelectCountryActivity_MembersInjector(Provider<SelectCountryActivityPresenter> mSelectCountryActivityPresenterProvider) {
    this.mSelectCountryActivityPresenterProvider = mSelectCountryActivityPresenterProvider;
  }

  public static MembersInjector<SelectCountryActivity> create(Provider<SelectCountryActivityPresenter> mSelectCountryActivityPresenterProvider) {
    return new SelectCountryActivity_MembersInjector(mSelectCountryActivityPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCountryActivity instance) {
    // Fetching and assignment happen in one step, and nothing else on the activity is set.
    injectMSelectCountryActivityPresenter(instance, mSelectCountryActivityPresenterProvider.get());
  }

  public static void injectMSelectCountryActivityPresenter(SelectCountryActivity instance, SelectCountryActivityPresenter mSelectCountryActivityPresenter) {
    // Stores exactly the reference it is given.
    instance.mSelectCountryActivityPresenter = mSelectCountryActivityPresenter;
  }
}
