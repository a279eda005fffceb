/*
 * Assigns the presenter field of an existing fragment from a provider. injectMembers asks the
 * provider for a value on every call. The static setter lets other code assign the field directly
 * with a presenter it already holds.
 */
package com.pelvalin.vv.ui.fragment;

import com.pelvalin.vv.mvp.presenter.TicketListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ticketListPresenter field of an existing TicketListFragment.
 */
public final class TicketListFragment_MembersInjector implements MembersInjector<TicketListFragment> {
  private final Provider<TicketListPresenter> ticketListPresenterProvider;

  public TicketListFragment_MembersInjector(Provider<TicketListPresenter> ticketListPresenterProvider) {
    this.ticketListPresenterProvider = ticketListPresenterProvider;
  }

  public static MembersInjector<TicketListFragment> create(Provider<TicketListPresenter> ticketListPresenterProvider) {
    return new TicketListFragment_MembersInjector(ticketListPresenterProvider);
  }

  @Override
  public void injectMembers(TicketListFragment instance) {
    injectTicketListPresenter(instance, ticketListPresenterProvider.get());
  }

  public static void injectTicketListPresenter(TicketListFragment instance, TicketListPresenter ticketListPresenter) {
    // This is a plain field write from another class, so ticketListPresenter cannot be private in
    // TicketListFragment.
    instance.ticketListPresenter = ticketListPresenter;
  }
}
