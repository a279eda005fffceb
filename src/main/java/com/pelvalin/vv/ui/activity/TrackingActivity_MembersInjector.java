/*
 * Dagger members injector that fills TrackingActivity's mTrackActivityPresenter field. Each
 * injectMembers call takes a fresh value from the provider and assigns it to the field.
 */
package com.pelvalin.vv.ui.activity;

import com.pelvalin.vv.mvp.presenter.TrackActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingActivity_MembersInjector implements MembersInjector<TrackingActivity> {
  /**
   * Queried lazily, once per injectMembers call. It is never read when the injector is created.
   */
  private final Provider<TrackActivityPresenter> mTrackActivityPresenterProvider;

  public TrackingActivity_MembersInjector(
      Provider<TrackActivityPresenter> mTrackActivityPresenterProvider) {
    this.mTrackActivityPresenterProvider = mTrackActivityPresenterProvider;
  }

  public static MembersInjector<TrackingActivity> create(
      Provider<TrackActivityPresenter> mTrackActivityPresenterProvider) {
    return new TrackingActivity_MembersInjector(mTrackActivityPresenterProvider);
  }

  @Override
  public void injectMembers(TrackingActivity instance) {
    injectMTrackActivityPresenter(instance, mTrackActivityPresenterProvider.get());
  }

  /**
   * Lets a caller assign a presenter it already holds without going through the provider.
   */
  public static void injectMTrackActivityPresenter(TrackingActivity instance,
      TrackActivityPresenter mTrackActivityPresenter) {
    instance.mTrackActivityPresenter = mTrackActivityPresenter;
  }
}
