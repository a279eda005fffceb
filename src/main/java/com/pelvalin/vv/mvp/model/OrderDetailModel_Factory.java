/*
 * Gives Dagger a newly constructed OrderDetailModel each time get runs, through one static factory
 * object that keeps no state.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class OrderDetailModel_Factory implements Factory<OrderDetailModel> {
  private static final OrderDetailModel_Factory INSTANCE = new OrderDetailModel_Factory();

  @Override
  public OrderDetailModel get() {
    return provideInstance();
  }

  public static OrderDetailModel provideInstance() {
    return new OrderDetailModel();
  }

  /**
   * Returns the single shared factory; each get still creates a separate model every time.
   */
  public static OrderDetailModel_Factory create() {
    return INSTANCE;
  }

  public static OrderDetailModel newOrderDetailModel() {
    return new OrderDetailModel();
  }
}
