/*
 * Hands Dagger a newly built InitUserPreOrderSnModel each time get runs, through the plain
 * constructor and one static factory instance without state.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class InitUserPreOrderSnModel_Factory implements Factory<InitUserPreOrderSnModel> {
  private static final InitUserPreOrderSnModel_Factory INSTANCE = new InitUserPreOrderSnModel_Factory();

  @Override
  public InitUserPreOrderSnModel get() {
    return provideInstance();
  }

  public static InitUserPreOrderSnModel provideInstance() {
    return new InitUserPreOrderSnModel();
  }

  /**
   * Always the same factory object; models are not cached, so each get call returns a separate new
   * instance.
   */
  public static InitUserPreOrderSnModel_Factory create() {
    return INSTANCE;
  }

  public static InitUserPreOrderSnModel newInitUserPreOrderSnModel() {
    return new InitUserPreOrderSnModel();
  }
}
