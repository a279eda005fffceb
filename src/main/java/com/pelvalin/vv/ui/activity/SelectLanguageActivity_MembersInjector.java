/*
 * Dagger MembersInjector for SelectLanguageActivity. The constructor and create both just capture
 * a Provider. injectMembers later draws a SelectLanguageActivityPresenter from it and hands it to
 * the static setter, which writes it into the activity's field.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.SelectLanguageActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the mSelectLanguageActivityPresenter field of an existing SelectLanguageActivity.
 */
public final class SelectLanguageActivity_MembersInjector implements MembersInjector<SelectLanguageActivity> {
  private final Provider<SelectLanguageActivityPresenter> mSelectLanguageActivityPresenterProvider;

  public SelectLanguageActivity_MembersInjector(Provider<SelectLanguageActivityPresenter> mSelectLanguageActivityPresenterProvider) {
    this.mSelectLanguageActivityPresenterProvider = mSelectLanguageActivityPresenterProvider;
  }

  public static MembersInjector<SelectLanguageActivity> create(Provider<SelectLanguageActivityPresenter> mSelectLanguageActivityPresenterProvider) {
    // Equivalent to calling the constructor; it lets callers stay on the MembersInjector type.
    return new SelectLanguageActivity_MembersInjector(mSelectLanguageActivityPresenterProvider);
  }

  @Override
  public void injectMembers(SelectLanguageActivity instance) {
    // Each call draws from the Provider again, so injecting the same activity twice replaces its
    // presenter.
    injectMSelectLanguageActivityPresenter(instance, mSelectLanguageActivityPresenterProvider.get());
  }

  public static void injectMSelectLanguageActivityPresenter(SelectLanguageActivity instance, SelectLanguageActivityPresenter mSelectLanguageActivityPresenter) {
    instance.mSelectLanguageActivityPresenter = mSelectLanguageActivityPresenter;
  }
}
