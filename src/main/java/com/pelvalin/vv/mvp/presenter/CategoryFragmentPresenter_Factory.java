/*
 * Builds CategoryFragmentPresenter objects for Dagger. get() calls the no-argument constructor,
 * then fills mCategoryDataModel through CategoryFragmentPresenter_MembersInjector with a value
 * read from the stored provider.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.CategoryDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFragmentPresenter_Factory implements Factory<CategoryFragmentPresenter> {
  /**
   * Read once per built presenter, when it is built rather than when the factory is created.
   */
  private final Provider<CategoryDataModel> mCategoryDataModelProvider;

  public CategoryFragmentPresenter_Factory(
      Provider<CategoryDataModel> mCategoryDataModelProvider) {
    this.mCategoryDataModelProvider = mCategoryDataModelProvider;
  }

  @Override
  public CategoryFragmentPresenter get() {
    return provideInstance(mCategoryDataModelProvider);
  }

  public static CategoryFragmentPresenter provideInstance(
      Provider<CategoryDataModel> mCategoryDataModelProvider) {
    CategoryFragmentPresenter instance = new CategoryFragmentPresenter();
    // Runs after construction, so the constructor cannot rely on mCategoryDataModel.
    CategoryFragmentPresenter_MembersInjector.injectMCategoryDataModel(instance, mCategoryDataModelProvider.get());
    return instance;
  }

  public static CategoryFragmentPresenter_Factory create(
      Provider<CategoryDataModel> mCategoryDataModelProvider) {
    return new CategoryFragmentPresenter_Factory(mCategoryDataModelProvider);
  }

  /**
   * Returns a presenter with no model set, so the caller must assign mCategoryDataModel.
   */
  public static CategoryFragmentPresenter newCategoryFragmentPresenter() {
    return new CategoryFragmentPresenter();
  }
}
