/*
 * Builds BestSellingFragmentPresenter objects for Dagger. The factory keeps the Provider for the
 * presenter's one model. Each get() constructs a presenter, asks that Provider for a
 * GetBestSellModel, and writes it into the presenter through the members injector's static setter
 * before returning it.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetBestSellModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BestSellingFragmentPresenter_Factory implements Factory<BestSellingFragmentPresenter> {
  private final Provider<GetBestSellModel> mGetBestSellModelProvider;

  public BestSellingFragmentPresenter_Factory(
      Provider<GetBestSellModel> mGetBestSellModelProvider) {
    this.mGetBestSellModelProvider = mGetBestSellModelProvider;
  }

  @Override
  public BestSellingFragmentPresenter get() {
    return provideInstance(mGetBestSellModelProvider);
  }

  // Injection happens after construction, so the presenter's constructor cannot rely on
  // mGetBestSellModel being set.
  public static BestSellingFragmentPresenter provideInstance(
      Provider<GetBestSellModel> mGetBestSellModelProvider) {
    BestSellingFragmentPresenter instance = new BestSellingFragmentPresenter();
    BestSellingFragmentPresenter_MembersInjector.injectMGetBestSellModel(instance, mGetBestSellModelProvider.get());
    return instance;
  }

  public static BestSellingFragmentPresenter_Factory create(
      Provider<GetBestSellModel> mGetBestSellModelProvider) {
    return new BestSellingFragmentPresenter_Factory(mGetBestSellModelProvider);
  }

  // Returns a presenter without the model set, so the caller must inject it.
  public static BestSellingFragmentPresenter newBestSellingFragmentPresenter() {
    return new BestSellingFragmentPresenter();
  }
}
