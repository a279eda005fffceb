/*
 * Dagger Factory for MessageFragmentPresenter, which needs nothing injected, so get() just calls
 * the no-argument constructor.
 */
package com.pelvalin.vv.mvp.presenter;

import dagger.internal.Factory;

public final class MessageFragmentPresenter_Factory implements Factory<MessageFragmentPresenter> {
  /**
   * Because the factory holds no state, one shared instance serves every create() call; the
   * presenters it makes are still new on each get().
   */
  private static final MessageFragmentPresenter_Factory INSTANCE = new MessageFragmentPresenter_Factory();

  @Override
  public MessageFragmentPresenter get() {
    return provideInstance();
  }

  public static MessageFragmentPresenter provideInstance() {
    return new MessageFragmentPresenter();
  }

  public static MessageFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static MessageFragmentPresenter newMessageFragmentPresenter() {
    return new MessageFragmentPresenter();
  }
}
