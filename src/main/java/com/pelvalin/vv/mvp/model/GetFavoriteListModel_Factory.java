/*
 * Creates a new GetFavoriteListModel for Dagger on each get call, through one static factory
 * object that carries no state of its own.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class GetFavoriteListModel_Factory implements Factory<GetFavoriteListModel> {
  private static final GetFavoriteListModel_Factory INSTANCE = new GetFavoriteListModel_Factory();

  @Override
  public GetFavoriteListModel get() {
    return provideInstance();
  }

  public static GetFavoriteListModel provideInstance() {
    return new GetFavoriteListModel();
  }

  public static GetFavoriteListModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Static shortcut that constructs the model without going through the factory, returning a
   * separate instance each call.
   */
  public static GetFavoriteListModel newGetFavoriteListModel() {
    return new GetFavoriteListModel();
  }
}
