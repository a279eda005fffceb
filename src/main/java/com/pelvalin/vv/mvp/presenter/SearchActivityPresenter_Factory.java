/*
 * Builds SearchActivityPresenter objects for Dagger from two providers, one for the hot-search
 * model and one for the default-search model. provideInstance constructs the presenter with its
 * no-argument constructor. It then sets the two fields through the members injector's static
 * setters, hot-search first. Neither field is available to the constructor.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetDefaultSearchModel;
import com.pelvalin.vv.mvp.model.GetHotSearchModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchActivityPresenter_Factory implements Factory<SearchActivityPresenter> {
  private final Provider<GetHotSearchModel> mGetHotSearchModelProvider;

  private final Provider<GetDefaultSearchModel> mGetDefaultSearchModelProvider;

  public SearchActivityPresenter_Factory(
      Provider<GetHotSearchModel> mGetHotSearchModelProvider,
      Provider<GetDefaultSearchModel> mGetDefaultSearchModelProvider) {
    this.mGetHotSearchModelProvider = mGetHotSearchModelProvider;
    this.mGetDefaultSearchModelProvider = mGetDefaultSearchModelProvider;
  }

  @Override
  public SearchActivityPresenter get() {
    return provideInstance(mGetHotSearchModelProvider, mGetDefaultSearchModelProvider);
  }

  public static SearchActivityPresenter provideInstance(
      Provider<GetHotSearchModel> mGetHotSearchModelProvider,
      Provider<GetDefaultSearchModel> mGetDefaultSearchModelProvider) {
    // The presenter exists before either model is set. The hot-search provider is called before
    // the default-search provider, so any side effect of the first get() happens first.
    SearchActivityPresenter instance = new SearchActivityPresenter();
    SearchActivityPresenter_MembersInjector.injectMGetHotSearchModel(
        instance, mGetHotSearchModelProvider.get());
    SearchActivityPresenter_MembersInjector.injectMGetDefaultSearchModel(
        instance, mGetDefaultSearchModelProvider.get());
    return instance;
  }

  /**
   * Wraps the two providers in a new factory. Nothing is resolved until get() is called.
   */
  public static SearchActivityPresenter_Factory create(
      Provider<GetHotSearchModel> mGetHotSearchModelProvider,
      Provider<GetDefaultSearchModel> mGetDefaultSearchModelProvider) {
    return new SearchActivityPresenter_Factory(
        mGetHotSearchModelProvider, mGetDefaultSearchModelProvider);
  }

  /**
   * Returns a presenter with both search model fields unset.
   */
  public static SearchActivityPresenter newSearchActivityPresenter() {
    return new SearchActivityPresenter();
  }
}
