/*
 * Puts a MessageFragmentPresenter into a MessageFragment's messageFragmentPresenter field. The
 * Provider stored by the constructor or create() is queried once per injectMembers call, and the
 * static method writes the result into the field.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.MessageFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessageFragmentPresenter> messageFragmentPresenterProvider;

  public MessageFragment_MembersInjector(
      Provider<MessageFragmentPresenter> messageFragmentPresenterProvider) {
    this.messageFragmentPresenterProvider = messageFragmentPresenterProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessageFragmentPresenter> messageFragmentPresenterProvider) {
    return new MessageFragment_MembersInjector(messageFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    injectMessageFragmentPresenter(instance, messageFragmentPresenterProvider.get());
  }

  public static void injectMessageFragmentPresenter(MessageFragment instance,
      MessageFragmentPresenter messageFragmentPresenter) {
    // A direct field assignment, so the field cannot be private in MessageFragment.
    instance.messageFragmentPresenter = messageFragmentPresenter;
  }
}
