/*
 * Fills the CategoryDataModel field of a CategoryFragmentPresenter that is already constructed.
 * injectMembers takes the value from the provider held here, and the static
 * injectMCategoryDataModel takes a given value; the factory calls the static form directly.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CategoryDataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragmentPresenter_MembersInjector implements MembersInjector<CategoryFragmentPresenter> {
  private final Provider<CategoryDataModel> mCategoryDataModelProvider;

  public CategoryFragmentPresenter_MembersInjector(
      Provider<CategoryDataModel> mCategoryDataModelProvider) {
    this.mCategoryDataModelProvider = mCategoryDataModelProvider;
  }

  public static MembersInjector<CategoryFragmentPresenter> create(
      Provider<CategoryDataModel> mCategoryDataModelProvider) {
    return new CategoryFragmentPresenter_MembersInjector(mCategoryDataModelProvider);
  }

  @Override
  public void injectMembers(CategoryFragmentPresenter instance) {
    // Calls the provider on every injection, so each injection stores whatever the provider
    // returns at that moment.
    injectMCategoryDataModel(instance, mCategoryDataModelProvider.get());
  }

  public static void injectMCategoryDataModel(CategoryFragmentPresenter instance,
      CategoryDataModel mCategoryDataModel) {
    // Writes the field directly, so the field must stay visible within this package; null is
    // stored unchanged.
    instance.mCategoryDataModel = mCategoryDataModel;
  }
}
