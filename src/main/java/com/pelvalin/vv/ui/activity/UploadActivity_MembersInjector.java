/*
 * Dagger members injector that, on each injectMembers call, gets an UploadPresenter from the
 * provider and stores it in UploadActivity's mUploadPresenter.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.UploadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadActivity_MembersInjector implements MembersInjector<UploadActivity> {
  /**
   * Only read inside injectMembers, once per call.
   */
  private final Provider<UploadPresenter> mUploadPresenterProvider;

  public UploadActivity_MembersInjector(Provider<UploadPresenter> mUploadPresenterProvider) {
    this.mUploadPresenterProvider = mUploadPresenterProvider;
  }

  public static MembersInjector<UploadActivity> create(
      Provider<UploadPresenter> mUploadPresenterProvider) {
    return new UploadActivity_MembersInjector(mUploadPresenterProvider);
  }

  @Override
  public void injectMembers(UploadActivity instance) {
    injectMUploadPresenter(instance, mUploadPresenterProvider.get());
  }

  /**
   * Plain field assignment that any caller can use with its own presenter.
   */
  public static void injectMUploadPresenter(UploadActivity instance,
      UploadPresenter mUploadPresenter) {
    instance.mUploadPresenter = mUploadPresenter;
  }
}
