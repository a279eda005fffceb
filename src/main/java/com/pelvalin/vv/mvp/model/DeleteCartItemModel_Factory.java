/*
 * Dagger factory for DeleteCartItemModel. create always returns the single static factory; get,
 * provideInstance and newDeleteCartItemModel each call the no-argument constructor, so callers
 * never receive the same model twice.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class DeleteCartItemModel_Factory implements Factory<DeleteCartItemModel> {
  private static final DeleteCartItemModel_Factory INSTANCE = new DeleteCartItemModel_Factory();

  @Override
  public DeleteCartItemModel get() {
    return provideInstance();
  }

  public static DeleteCartItemModel provideInstance() {
    return new DeleteCartItemModel();
  }

  public static DeleteCartItemModel_Factory create() {
    return INSTANCE;
  }

  public static DeleteCartItemModel newDeleteCartItemModel() {
    return new DeleteCartItemModel();
  }
}
