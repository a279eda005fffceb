/*
 * Sets the GetBestSellModel dependency on a BestSellingFragmentPresenter that is already built.
 * injectMembers pulls one model from the held Provider and hands it to the static setter, which
 * the factory also calls directly.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetBestSellModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BestSellingFragmentPresenter_MembersInjector implements MembersInjector<BestSellingFragmentPresenter> {
  private final Provider<GetBestSellModel> mGetBestSellModelProvider;

  public BestSellingFragmentPresenter_MembersInjector(
      Provider<GetBestSellModel> mGetBestSellModelProvider) {
    this.mGetBestSellModelProvider = mGetBestSellModelProvider;
  }

  public static MembersInjector<BestSellingFragmentPresenter> create(
      Provider<GetBestSellModel> mGetBestSellModelProvider) {
    return new BestSellingFragmentPresenter_MembersInjector(mGetBestSellModelProvider);
  }

  @Override
  public void injectMembers(BestSellingFragmentPresenter instance) {
    injectMGetBestSellModel(instance, mGetBestSellModelProvider.get());
  }

  // Writes the field directly, so mGetBestSellModel must not be private and this class must share
  // the presenter's package; a null argument is stored as is.
  public static void injectMGetBestSellModel(BestSellingFragmentPresenter instance,
      GetBestSellModel mGetBestSellModel) {
    instance.mGetBestSellModel = mGetBestSellModel;
  }
}
