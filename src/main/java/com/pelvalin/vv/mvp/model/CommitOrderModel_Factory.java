/*
 * Creates CommitOrderModel objects for Dagger. The factory holds no state, so create shares one
 * static instance; get goes through provideInstance and returns a new model each time.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CommitOrderModel_Factory implements Factory<CommitOrderModel> {
  private static final CommitOrderModel_Factory INSTANCE = new CommitOrderModel_Factory();

  @Override
  public CommitOrderModel get() {
    return provideInstance();
  }

  public static CommitOrderModel provideInstance() {
    return new CommitOrderModel();
  }

  public static CommitOrderModel_Factory create() {
    return INSTANCE;
  }

  public static CommitOrderModel newCommitOrderModel() {
    return new CommitOrderModel();
  }
}
