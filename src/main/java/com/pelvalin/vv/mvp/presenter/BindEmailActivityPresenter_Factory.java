/*
 * Builds BindEmailActivityPresenter objects for Dagger. Each get() calls the no-argument
 * constructor, then sets the presenter's RegisterModel field through
 * BindEmailActivityPresenter_MembersInjector, using a value taken from the stored provider.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.RegisterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindEmailActivityPresenter_Factory implements Factory<BindEmailActivityPresenter> {
  /**
   * Read once per built presenter, when it is built rather than when the factory is created.
   */
  private final Provider<RegisterModel> mRegisterModelProvider;

  public BindEmailActivityPresenter_Factory(Provider<RegisterModel> mRegisterModelProvider) {
    this.mRegisterModelProvider = mRegisterModelProvider;
  }

  @Override
  public BindEmailActivityPresenter get() {
    return provideInstance(mRegisterModelProvider);
  }

  public static BindEmailActivityPresenter provideInstance(
      Provider<RegisterModel> mRegisterModelProvider) {
    BindEmailActivityPresenter instance = new BindEmailActivityPresenter();
    // The field is set only after construction, so the constructor cannot rely on mRegisterModel.
    BindEmailActivityPresenter_MembersInjector.injectMRegisterModel(instance, mRegisterModelProvider.get());
    return instance;
  }

  public static BindEmailActivityPresenter_Factory create(
      Provider<RegisterModel> mRegisterModelProvider) {
    return new BindEmailActivityPresenter_Factory(mRegisterModelProvider);
  }

  /**
   * Skips injection, so the caller must set mRegisterModel itself.
   */
  public static BindEmailActivityPresenter newBindEmailActivityPresenter() {
    return new BindEmailActivityPresenter();
  }
}
