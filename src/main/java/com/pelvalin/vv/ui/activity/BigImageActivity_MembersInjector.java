/*
 * Puts a BigImageActivityPresenter into the matching field of a BigImageActivity that already
 * exists. injectMembers pulls a presenter from the provider and passes it to the static setter.
 * The activity is constructed elsewhere, so only its field is set here.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.BigImageActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BigImageActivity_MembersInjector implements MembersInjector<BigImageActivity> {
  private final Provider<BigImageActivityPresenter> bigImageActivityPresenterProvider;

  public BigImageActivity_MembersInjector(
      Provider<BigImageActivityPresenter> bigImageActivityPresenterProvider) {
    this.bigImageActivityPresenterProvider = bigImageActivityPresenterProvider;
  }

  public static MembersInjector<BigImageActivity> create(
      Provider<BigImageActivityPresenter> bigImageActivityPresenterProvider) {
    return new BigImageActivity_MembersInjector(bigImageActivityPresenterProvider);
  }

  @Override
  public void injectMembers(BigImageActivity instance) {
    // A new get() is made on each call, so injecting the same activity twice may replace its
    // presenter, depending on how the provider is scoped.
    injectBigImageActivityPresenter(instance, bigImageActivityPresenterProvider.get());
  }

  public static void injectBigImageActivityPresenter(
      BigImageActivity instance,
      BigImageActivityPresenter bigImageActivityPresenter) {
    instance.bigImageActivityPresenter = bigImageActivityPresenter;
  }
}
