/*
 * Builds a PaymentSuccessActivityPresenter for Dagger. get() hands the stored provider to the
 * static provideInstance. That method constructs the presenter with its no-argument constructor,
 * then sets the model through the static setter on
 * PaymentSuccessActivityPresenter_MembersInjector. The only state is the one provider kept from
 * construction.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.vv.mvp.model.GetCartBestSellModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSuccessActivityPresenter_Factory implements Factory<PaymentSuccessActivityPresenter> {
    /**
     * This provider is asked once per get() call, not once per factory, so the provider's own
     * scoping decides whether successive presenters share one model.
     */
    private final Provider<GetCartBestSellModel> mGetCartBestSellModelProvider;

    public PaymentSuccessActivityPresenter_Factory(Provider<GetCartBestSellModel> mGetCartBestSellModelProvider) {
        this.mGetCartBestSellModelProvider = mGetCartBestSellModelProvider;
    }

    @Override
    public PaymentSuccessActivityPresenter get() {
        return provideInstance(mGetCartBestSellModelProvider);
    }

    public static PaymentSuccessActivityPresenter provideInstance(Provider<GetCartBestSellModel> mGetCartBestSellModelProvider) {
        PaymentSuccessActivityPresenter instance = new PaymentSuccessActivityPresenter();
        // The model is assigned only after the constructor returns, so the presenter's constructor
        // cannot rely on it being set.
        PaymentSuccessActivityPresenter_MembersInjector.injectMGetCartBestSellModel(instance, mGetCartBestSellModelProvider.get());
        return instance;
    }

    public static PaymentSuccessActivityPresenter_Factory create(Provider<GetCartBestSellModel> mGetCartBestSellModelProvider) {
        return new PaymentSuccessActivityPresenter_Factory(mGetCartBestSellModelProvider);
    }

    public static PaymentSuccessActivityPresenter newPaymentSuccessActivityPresenter() {
        return new PaymentSuccessActivityPresenter();
    }
}
