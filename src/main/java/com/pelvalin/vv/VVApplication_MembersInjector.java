/*
 * Sets a VVApplication's apiComponent field for Dagger. The create method wraps a Provider, and
 * injectMembers asks that provider for a component on every call and assigns it through the static
 * injectApiComponent.
 */
package com.pelvalin.vv;

import com.pelvalin.vv.di.component.ApiComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the apiComponent field of an existing VVApplication.
 */
public final class VVApplication_MembersInjector implements MembersInjector<VVApplication> {
  private final Provider<ApiComponent> apiComponentProvider;

  public VVApplication_MembersInjector(Provider<ApiComponent> apiComponentProvider) {
    this.apiComponentProvider = apiComponentProvider;
  }

  public static MembersInjector<VVApplication> create(Provider<ApiComponent> apiComponentProvider) {
    return new VVApplication_MembersInjector(apiComponentProvider);
  }

  @Override
  public void injectMembers(VVApplication instance) {
    injectApiComponent(instance, apiComponentProvider.get());
  }

  /**
   * Also usable on its own when a component is already at hand, without going through a provider.
   */
  public static void injectApiComponent(VVApplication instance, ApiComponent apiComponent) {
    instance.apiComponent = apiComponent;
  }
}
