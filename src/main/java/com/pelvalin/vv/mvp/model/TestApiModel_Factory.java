/*
 * Hands Dagger a way to obtain TestApiModel objects: create() returns one shared factory, while
 * get(), provideInstance() and newTestApiModel() each build a new model.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class TestApiModel_Factory implements Factory<TestApiModel> {
  private static final TestApiModel_Factory INSTANCE = new TestApiModel_Factory();

  @Override
  public TestApiModel get() {
    return provideInstance();
  }

  public static TestApiModel provideInstance() {
    return new TestApiModel();
  }

  public static TestApiModel_Factory create() {
    return INSTANCE;
  }

  public static TestApiModel newTestApiModel() {
    return new TestApiModel();
  }
}
