/*
 * Supplies ProductListFragmentPresenterV1 instances that need no injected dependencies. Every
 * create() returns the one shared factory in INSTANCE, while each get() builds a new presenter.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class ProductListFragmentPresenterV1_Factory implements Factory<ProductListFragmentPresenterV1> {
  @Override
  public ProductListFragmentPresenterV1 get() {    
    return provideInstance();
  }

  public static ProductListFragmentPresenterV1 provideInstance() {    
    return new ProductListFragmentPresenterV1();
  }

  public static ProductListFragmentPresenterV1_Factory create() {    
    return INSTANCE;
  }

  public static ProductListFragmentPresenterV1 newProductListFragmentPresenterV1() {    
    return new ProductListFragmentPresenterV1();
  }

  /**
   * Set during class initialization, so create() never sees it null despite its place at the end
   * of the class.
   */
  private static final ProductListFragmentPresenterV1_Factory INSTANCE = new ProductListFragmentPresenterV1_Factory();
}
