/*
 * Builds a TicketListPresenter with its model already set. The no-argument constructor runs first,
 * then the members injector's static setter fills the model field from the provider. get()
 * delegates to the static provideInstance, so both paths build the presenter the same way.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.TicketListModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketListPresenter_Factory implements Factory<TicketListPresenter> {
  private final Provider<TicketListModel> mTicketListModelProvider;

  public TicketListPresenter_Factory(Provider<TicketListModel> mTicketListModelProvider) {
    this.mTicketListModelProvider = mTicketListModelProvider;
  }

  @Override
  public TicketListPresenter get() {
    return provideInstance(mTicketListModelProvider);
  }

  public static TicketListPresenter provideInstance(
      Provider<TicketListModel> mTicketListModelProvider) {
    // The field can only be set once the instance exists, so construction has to come before
    // injection.
    TicketListPresenter instance = new TicketListPresenter();
    TicketListPresenter_MembersInjector.injectMTicketListModel(
        instance, mTicketListModelProvider.get());
    return instance;
  }

  public static TicketListPresenter_Factory create(
      Provider<TicketListModel> mTicketListModelProvider) {
    return new TicketListPresenter_Factory(mTicketListModelProvider);
  }

  public static TicketListPresenter newTicketListPresenter() {
    // Returns a presenter whose model field is still unset; the caller has to inject it before the
    // model is used.
    return new TicketListPresenter();
  }
}
