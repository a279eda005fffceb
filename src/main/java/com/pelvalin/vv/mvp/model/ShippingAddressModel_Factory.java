package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

/**
 * Supplies Dagger with a fresh ShippingAddressModel on each get, so every injection gets its own
 * delegate fields and listeners instead of sharing them.
 */
public final class ShippingAddressModel_Factory implements Factory<ShippingAddressModel> {
  private static final ShippingAddressModel_Factory INSTANCE = new ShippingAddressModel_Factory();

  @Override
  public ShippingAddressModel get() {
    return provideInstance();
  }

  public static ShippingAddressModel provideInstance() {
    return new ShippingAddressModel();
  }

  /**
   * Returns the one static factory object; only the models it builds carry per-request state.
   */
  public static ShippingAddressModel_Factory create() {
    return INSTANCE;
  }

  public static ShippingAddressModel newShippingAddressModel() {
    return new ShippingAddressModel();
  }
}
