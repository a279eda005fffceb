/*
 * Creates UserInfoBeanModel objects for Dagger: create() shares one static factory, and every
 * get() call yields a distinct new model rather than a cached one.
 */
package com.pelvalin.vv.mvp.model;

import dagger.internal.Factory;

public final class UserInfoBeanModel_Factory implements Factory<UserInfoBeanModel> {
  private static final UserInfoBeanModel_Factory INSTANCE = new UserInfoBeanModel_Factory();

  @Override
  public UserInfoBeanModel get() {
    return provideInstance();
  }

  public static UserInfoBeanModel provideInstance() {
    return new UserInfoBeanModel();
  }

  public static UserInfoBeanModel_Factory create() {
    return INSTANCE;
  }

  public static UserInfoBeanModel newUserInfoBeanModel() {
    return new UserInfoBeanModel();
  }
}
