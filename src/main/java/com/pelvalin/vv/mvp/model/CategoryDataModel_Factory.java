/*
 * Dagger factory for CategoryDataModel. With nothing to inject, create returns the single static
 * factory, and each request through get constructs a new CategoryDataModel rather than caching
 * one.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class CategoryDataModel_Factory implements Factory<CategoryDataModel> {
  private static final CategoryDataModel_Factory INSTANCE = new CategoryDataModel_Factory();

  @Override
  public CategoryDataModel get() {
    return provideInstance();
  }

  public static CategoryDataModel provideInstance() {
    return new CategoryDataModel();
  }

  public static CategoryDataModel_Factory create() {
    return INSTANCE;
  }

  public static CategoryDataModel newCategoryDataModel() {
    return new CategoryDataModel();
  }
}
