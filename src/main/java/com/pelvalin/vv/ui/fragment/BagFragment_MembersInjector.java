/*
 * Fills a BagFragment's presenter field. injectMembers takes one presenter from the stored
 * Provider per call and assigns it through the static helper.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.BagFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BagFragment_MembersInjector implements MembersInjector<BagFragment> {
  private final Provider<BagFragmentPresenter> mBagFragmentPresenterProvider;

  public BagFragment_MembersInjector(Provider<BagFragmentPresenter> mBagFragmentPresenterProvider) {
    this.mBagFragmentPresenterProvider = mBagFragmentPresenterProvider;
  }

  public static MembersInjector<BagFragment> create(
      Provider<BagFragmentPresenter> mBagFragmentPresenterProvider) {
    return new BagFragment_MembersInjector(mBagFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(BagFragment instance) {
    injectMBagFragmentPresenter(instance, mBagFragmentPresenterProvider.get());
  }

  public static void injectMBagFragmentPresenter(BagFragment instance,
      BagFragmentPresenter mBagFragmentPresenter) {
    // Written as a plain field assignment, so the field must be visible within this package, not
    // private.
    instance.mBagFragmentPresenter = mBagFragmentPresenter;
  }
}
