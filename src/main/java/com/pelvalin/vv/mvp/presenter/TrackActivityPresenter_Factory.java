/*
 * Supplies TrackActivityPresenter through Dagger's Factory interface. With no dependencies, one
 * static factory is shared, and each get() returns a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class TrackActivityPresenter_Factory implements Factory<TrackActivityPresenter> {
  private static final TrackActivityPresenter_Factory INSTANCE =
      new TrackActivityPresenter_Factory();

  @Override
  public TrackActivityPresenter get() {
    return provideInstance();
  }

  public static TrackActivityPresenter provideInstance() {
    return new TrackActivityPresenter();
  }

  public static TrackActivityPresenter_Factory create() {
    // Returns the single shared factory, since it holds nothing that varies per caller.
    return INSTANCE;
  }

  public static TrackActivityPresenter newTrackActivityPresenter() {
    return new TrackActivityPresenter();
  }
}
