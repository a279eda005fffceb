/*
 * Sets the model field on a TicketListPresenter that has already been constructed. injectMembers
 * asks the provider for a model on each call. The static setter is also called by
 * TicketListPresenter_Factory right after construction, so both creation paths end with the same
 * assignment.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.TicketListModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketListPresenter_MembersInjector
    implements MembersInjector<TicketListPresenter> {
  private final Provider<TicketListModel> mTicketListModelProvider;

  public TicketListPresenter_MembersInjector(Provider<TicketListModel> mTicketListModelProvider) {
    this.mTicketListModelProvider = mTicketListModelProvider;
  }

  public static MembersInjector<TicketListPresenter> create(
      Provider<TicketListModel> mTicketListModelProvider) {
    return new TicketListPresenter_MembersInjector(mTicketListModelProvider);
  }

  @Override
  public void injectMembers(TicketListPresenter instance) {
    injectMTicketListModel(instance, mTicketListModelProvider.get());
  }

  public static void injectMTicketListModel(
      TicketListPresenter instance, TicketListModel mTicketListModel) {
    // This is a plain field write, and calling it again overwrites the previous model.
    instance.mTicketListModel = mTicketListModel;
  }
}
