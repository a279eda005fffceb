/*
 * Dagger factory that supplies a Fragment by calling FragmentModule.getFragment on the module it
 * was built with, rejecting null results.
 */
package com.pelvalin.vv.di.component;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_GetFragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_GetFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideInstance(module);
  }

  public static Fragment provideInstance(FragmentModule module) {
    return proxyGetFragment(module);
  }

  public static FragmentModule_GetFragmentFactory create(FragmentModule module) {
    return new FragmentModule_GetFragmentFactory(module);
  }

  public static Fragment proxyGetFragment(FragmentModule instance) {
    // Throws NullPointerException with this message if getFragment returns null, since the binding
    // is not marked nullable.
    return Preconditions.checkNotNull(instance.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
