/*
 * Injects a CategoryFragmentPresenter into a CategoryFragment. create() wraps the given Provider
 * in a new injector; injectMembers pulls one value from it and hands it to the static setter,
 * which assigns the field.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.CategoryFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<CategoryFragmentPresenter> mCategoryFragmentPresenterProvider;

  public CategoryFragment_MembersInjector(
      Provider<CategoryFragmentPresenter> mCategoryFragmentPresenterProvider) {
    this.mCategoryFragmentPresenterProvider = mCategoryFragmentPresenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<CategoryFragmentPresenter> mCategoryFragmentPresenterProvider) {
    return new CategoryFragment_MembersInjector(mCategoryFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // The presenter is requested from the provider at injection time, so its scope decides whether
    // fragments share one.
    injectMCategoryFragmentPresenter(instance, mCategoryFragmentPresenterProvider.get());
  }

  public static void injectMCategoryFragmentPresenter(CategoryFragment instance,
      CategoryFragmentPresenter mCategoryFragmentPresenter) {
    instance.mCategoryFragmentPresenter = mCategoryFragmentPresenter;
  }
}
