/*
 * Supplies TicketListModel objects to Dagger.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class TicketListModel_Factory implements Factory<TicketListModel> {
  /**
   * One stateless factory serves every caller, so create() returns it rather than allocating,
   * while get() still builds a fresh TicketListModel on each call.
   */
  private static final TicketListModel_Factory INSTANCE = new TicketListModel_Factory();

  @Override
  public TicketListModel get() {
    return provideInstance();
  }

  public static TicketListModel provideInstance() {
    return new TicketListModel();
  }

  public static TicketListModel_Factory create() {
    return INSTANCE;
  }

  public static TicketListModel newTicketListModel() {
    return new TicketListModel();
  }
}
