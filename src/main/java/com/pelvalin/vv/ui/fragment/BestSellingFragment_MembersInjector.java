/*
 * Supplies a BestSellingFragment with its presenter. The Provider kept at construction is queried
 * inside injectMembers, and the result is stored on the fragment by the static method. That method
 * also lets a caller pass a presenter without any provider.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.BestSellingFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestSellingFragment_MembersInjector implements MembersInjector<BestSellingFragment> {
  private final Provider<BestSellingFragmentPresenter> mBestSellingFragmentPresenterProvider;

  public BestSellingFragment_MembersInjector(
      Provider<BestSellingFragmentPresenter> mBestSellingFragmentPresenterProvider) {
    this.mBestSellingFragmentPresenterProvider = mBestSellingFragmentPresenterProvider;
  }

  public static MembersInjector<BestSellingFragment> create(
      Provider<BestSellingFragmentPresenter> mBestSellingFragmentPresenterProvider) {
    return new BestSellingFragment_MembersInjector(mBestSellingFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(BestSellingFragment instance) {
    // The provider is read at injection time, not at construction, so each injection may receive a
    // different instance.
    injectMBestSellingFragmentPresenter(instance, mBestSellingFragmentPresenterProvider.get());
  }

  public static void injectMBestSellingFragmentPresenter(BestSellingFragment instance,
      BestSellingFragmentPresenter mBestSellingFragmentPresenter) {
    instance.mBestSellingFragmentPresenter = mBestSellingFragmentPresenter;
  }
}
