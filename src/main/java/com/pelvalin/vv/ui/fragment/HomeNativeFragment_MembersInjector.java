/*
 * Sets the HomeFragmentPresenter on a HomeNativeFragment. The presenter type differs from the
 * fragment's own name. A Provider given at construction is read during injectMembers, and the
 * value goes into the field through the static helper.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.HomeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNativeFragment_MembersInjector implements MembersInjector<HomeNativeFragment> {
  private final Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider;

  public HomeNativeFragment_MembersInjector(
      Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider) {
    this.mHomeFragmentPresenterProvider = mHomeFragmentPresenterProvider;
  }

  public static MembersInjector<HomeNativeFragment> create(
      Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider) {
    return new HomeNativeFragment_MembersInjector(mHomeFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(HomeNativeFragment instance) {
    // Each injection makes a new get() request, so repeated calls may give the fragment a new
    // presenter.
    injectMHomeFragmentPresenter(instance, mHomeFragmentPresenterProvider.get());
  }

  public static void injectMHomeFragmentPresenter(HomeNativeFragment instance,
      HomeFragmentPresenter mHomeFragmentPresenter) {
    instance.mHomeFragmentPresenter = mHomeFragmentPresenter;
  }
}
