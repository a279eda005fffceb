/*
 * Stateless Dagger factory for FunctionUrlModel: the factory is a static singleton obtained
 * through create, and every get constructs a new FunctionUrlModel with no injected dependencies.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class FunctionUrlModel_Factory implements Factory<FunctionUrlModel> {
  private static final FunctionUrlModel_Factory INSTANCE = new FunctionUrlModel_Factory();

  @Override
  public FunctionUrlModel get() {
    return provideInstance();
  }

  public static FunctionUrlModel provideInstance() {
    return new FunctionUrlModel();
  }

  public static FunctionUrlModel_Factory create() {
    return INSTANCE;
  }

  public static FunctionUrlModel newFunctionUrlModel() {
    return new FunctionUrlModel();
  }
}
