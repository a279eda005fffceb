/*
 * Sets the ChangePassActivityPresenter field on a ChangePassActivity after the activity has been
 * constructed. injectMembers asks the provider for a presenter each time it runs. The public
 * static setter lets code that already has a presenter skip the provider entirely.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.ChangePassActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassActivity_MembersInjector
    implements MembersInjector<ChangePassActivity> {
  private final Provider<ChangePassActivityPresenter>
      mChangePassActivityPresenterProvider;

  public ChangePassActivity_MembersInjector(
      Provider<ChangePassActivityPresenter> mChangePassActivityPresenterProvider) {
    this.mChangePassActivityPresenterProvider = mChangePassActivityPresenterProvider;
  }

  public static MembersInjector<ChangePassActivity> create(
      Provider<ChangePassActivityPresenter> mChangePassActivityPresenterProvider) {
    return new ChangePassActivity_MembersInjector(mChangePassActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePassActivity instance) {
    // Each call asks the provider again, so a second injection can hand the activity a different
    // presenter unless the binding is scoped.
    injectMChangePassActivityPresenter(instance, mChangePassActivityPresenterProvider.get());
  }

  public static void injectMChangePassActivityPresenter(
      ChangePassActivity instance,
      ChangePassActivityPresenter mChangePassActivityPresenter) {
    instance.mChangePassActivityPresenter = mChangePassActivityPresenter;
  }
}
