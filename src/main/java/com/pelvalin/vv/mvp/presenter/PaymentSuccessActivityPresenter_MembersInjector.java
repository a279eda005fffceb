/*
 * Fills in the model of a PaymentSuccessActivityPresenter that already exists. injectMembers pulls
 * a model from the stored provider and passes it to the static injectMGetCartBestSellModel, which
 * the factory also calls directly.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetCartBestSellModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessActivityPresenter_MembersInjector implements MembersInjector<PaymentSuccessActivityPresenter> {
    private final Provider<GetCartBestSellModel> mGetCartBestSellModelProvider;

    public PaymentSuccessActivityPresenter_MembersInjector(Provider<GetCartBestSellModel> mGetCartBestSellModelProvider) {
        this.mGetCartBestSellModelProvider = mGetCartBestSellModelProvider;
    }

    public static MembersInjector<PaymentSuccessActivityPresenter> create(Provider<GetCartBestSellModel> mGetCartBestSellModelProvider) {
        return new PaymentSuccessActivityPresenter_MembersInjector(mGetCartBestSellModelProvider);
    }

    @Override
    public void injectMembers(PaymentSuccessActivityPresenter instance) {
        injectMGetCartBestSellModel(instance, mGetCartBestSellModelProvider.get());
    }

    public static void injectMGetCartBestSellModel(PaymentSuccessActivityPresenter instance, GetCartBestSellModel mGetCartBestSellModel) {
        // This is a plain field write, so the field must stay visible within this package. The
        // value is stored as given, with no null check, and it replaces any earlier model.
        instance.mGetCartBestSellModel = mGetCartBestSellModel;
    }
}
