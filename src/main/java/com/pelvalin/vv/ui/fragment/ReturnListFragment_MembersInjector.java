/*
 * Injects a ReturnListPresenter into a ReturnListFragment. The stored Provider is read once per
 * injectMembers call, and the static helper sets mReturnListPresenter on the given fragment.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.ReturnListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnListFragment_MembersInjector implements MembersInjector<ReturnListFragment> {
  private final Provider<ReturnListPresenter> mReturnListPresenterProvider;

  public ReturnListFragment_MembersInjector(
      Provider<ReturnListPresenter> mReturnListPresenterProvider) {
    this.mReturnListPresenterProvider = mReturnListPresenterProvider;
  }

  public static MembersInjector<ReturnListFragment> create(
      Provider<ReturnListPresenter> mReturnListPresenterProvider) {
    return new ReturnListFragment_MembersInjector(mReturnListPresenterProvider);
  }

  @Override
  public void injectMembers(ReturnListFragment instance) {
    // Calling this again overwrites the field with whatever the provider returns next.
    injectMReturnListPresenter(instance, mReturnListPresenterProvider.get());
  }

  public static void injectMReturnListPresenter(ReturnListFragment instance,
      ReturnListPresenter mReturnListPresenter) {
    instance.mReturnListPresenter = mReturnListPresenter;
  }
}
