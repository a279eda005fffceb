/*
 * Assigns the ChangePassModel field of an existing ChangePassActivityPresenter. injectMembers
 * takes the value from the held provider, and the static injectMChangePassModel takes it from the
 * caller; the factory also uses the static form.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.ChangePassModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassActivityPresenter_MembersInjector implements MembersInjector<ChangePassActivityPresenter> {
  private final Provider<ChangePassModel> mChangePassModelProvider;

  public ChangePassActivityPresenter_MembersInjector(
      Provider<ChangePassModel> mChangePassModelProvider) {
    this.mChangePassModelProvider = mChangePassModelProvider;
  }

  public static MembersInjector<ChangePassActivityPresenter> create(
      Provider<ChangePassModel> mChangePassModelProvider) {
    return new ChangePassActivityPresenter_MembersInjector(mChangePassModelProvider);
  }

  @Override
  public void injectMembers(ChangePassActivityPresenter instance) {
    // Calls the provider anew for each injection, so the stored value is whatever the provider
    // returns at that time.
    injectMChangePassModel(instance, mChangePassModelProvider.get());
  }

  public static void injectMChangePassModel(ChangePassActivityPresenter instance,
      ChangePassModel mChangePassModel) {
    // Writes the field directly, so the field needs package visibility; a null argument is kept as
    // is.
    instance.mChangePassModel = mChangePassModel;
  }
}
