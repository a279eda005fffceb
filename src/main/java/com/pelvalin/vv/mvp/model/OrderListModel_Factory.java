/*
 * Hands Dagger a new OrderListModel on each get via the no-argument constructor, from one shared
 * stateless factory instance.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class OrderListModel_Factory implements Factory<OrderListModel> {
  private static final OrderListModel_Factory INSTANCE = new OrderListModel_Factory();

  @Override
  public OrderListModel get() {
    return provideInstance();
  }

  public static OrderListModel provideInstance() {
    return new OrderListModel();
  }

  public static OrderListModel_Factory create() {
    return INSTANCE;
  }

  /**
   * Constructs the model directly without the factory, giving a distinct instance per call.
   */
  public static OrderListModel newOrderListModel() {
    return new OrderListModel();
  }
}
