/*
 * Builds a new SaveAllModel for Dagger on each get call using the no-argument constructor and a
 * single shared factory object.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class SaveAllModel_Factory implements Factory<SaveAllModel> {
  private static final SaveAllModel_Factory INSTANCE = new SaveAllModel_Factory();

  @Override
  public SaveAllModel get() {
    return provideInstance();
  }

  /**
   * Used by get, so each injection receives its own newly constructed model instance.
   */
  public static SaveAllModel provideInstance() {
    return new SaveAllModel();
  }

  public static SaveAllModel_Factory create() {
    return INSTANCE;
  }

  public static SaveAllModel newSaveAllModel() {
    return new SaveAllModel();
  }
}
