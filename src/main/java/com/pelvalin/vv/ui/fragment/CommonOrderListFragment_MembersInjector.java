/*
 * Gives a CommonOrderListFragment an OrderListActivityPresenter, the same presenter type named for
 * the order list screen. The stored Provider is asked for a value in injectMembers, and the static
 * helper puts it into the fragment's field.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.OrderListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonOrderListFragment_MembersInjector implements MembersInjector<CommonOrderListFragment> {
  private final Provider<OrderListActivityPresenter> mOrderListActivityPresenterProvider;

  public CommonOrderListFragment_MembersInjector(
      Provider<OrderListActivityPresenter> mOrderListActivityPresenterProvider) {
    this.mOrderListActivityPresenterProvider = mOrderListActivityPresenterProvider;
  }

  public static MembersInjector<CommonOrderListFragment> create(
      Provider<OrderListActivityPresenter> mOrderListActivityPresenterProvider) {
    return new CommonOrderListFragment_MembersInjector(mOrderListActivityPresenterProvider);
  }

  @Override
  public void injectMembers(CommonOrderListFragment instance) {
    // One provider call per injection. Injecting the same fragment twice replaces the field with
    // whatever the provider returns the second time.
    injectMOrderListActivityPresenter(instance, mOrderListActivityPresenterProvider.get());
  }

  public static void injectMOrderListActivityPresenter(CommonOrderListFragment instance,
      OrderListActivityPresenter mOrderListActivityPresenter) {
    instance.mOrderListActivityPresenter = mOrderListActivityPresenter;
  }
}
