/*
 * Builds ChangePassActivityPresenter objects for Dagger. Each one is made with its no-argument
 * constructor, then mChangePassModel is assigned through
 * ChangePassActivityPresenter_MembersInjector from a value the stored provider returns.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.ChangePassModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePassActivityPresenter_Factory implements Factory<ChangePassActivityPresenter> {
  /**
   * Read once per presenter, when get() or provideInstance runs, not when the factory is created.
   */
  private final Provider<ChangePassModel> mChangePassModelProvider;

  public ChangePassActivityPresenter_Factory(Provider<ChangePassModel> mChangePassModelProvider) {
    this.mChangePassModelProvider = mChangePassModelProvider;
  }

  @Override
  public ChangePassActivityPresenter get() {
    return provideInstance(mChangePassModelProvider);
  }

  public static ChangePassActivityPresenter provideInstance(
      Provider<ChangePassModel> mChangePassModelProvider) {
    ChangePassActivityPresenter instance = new ChangePassActivityPresenter();
    // The model is set only after construction, so the constructor must not use it.
    ChangePassActivityPresenter_MembersInjector.injectMChangePassModel(instance, mChangePassModelProvider.get());
    return instance;
  }

  public static ChangePassActivityPresenter_Factory create(
      Provider<ChangePassModel> mChangePassModelProvider) {
    return new ChangePassActivityPresenter_Factory(mChangePassModelProvider);
  }

  /**
   * Bypasses injection and leaves mChangePassModel for the caller to set.
   */
  public static ChangePassActivityPresenter newChangePassActivityPresenter() {
    return new ChangePassActivityPresenter();
  }
}
