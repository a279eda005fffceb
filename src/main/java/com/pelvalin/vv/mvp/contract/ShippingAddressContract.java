/*
 * Pairs a view interface with an abstract presenter for the shipping address screen. The presenter
 * takes requests to save an address, load state data, reverse-look-up a location or update an
 * order's address. Each operation reports back through a matching success or failure callback on
 * the view.
 */
package com.pelvalin.vv.mvp.contract;

import com.pelvalin.base.framework.BaseActivity;
import com.pelvalin.base.framework.mvp.BasePresenter;
import com.pelvalin.base.framework.mvp.IView;
import com.pelvalin.vv.bean.AddAddressRequest;
import com.pelvalin.vv.bean.AddAddressResponse;
import com.pelvalin.vv.bean.BaseResponse;
import com.pelvalin.vv.bean.PaymentResponse;
import com.pelvalin.vv.bean.ProvinceDataBean;
import com.pelvalin.vv.bean.ReverseAddressResponse;

public interface ShippingAddressContract {
    interface View extends IView {
        void getStateDataSuccess(BaseResponse<ProvinceDataBean> response);

        void getStateDataError(String error);

        void saveSuccess(BaseResponse<AddAddressResponse> response);

        void saveError(String error);

        void reverseAddressSuccess(ReverseAddressResponse response);

        void reverseAddressFailed(String error);

        void updateOrderAddressSuccess(PaymentResponse response);

        void updateOrderAddressFailed(String error);
    }

    /**
     * Each abstract method pairs with a success and a failure callback on View, for example
     * saveAddress with saveSuccess and saveError.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void saveAddress(AddAddressRequest request, BaseActivity baseActivity);

        public abstract void getStateData(String code, BaseActivity baseActivity);

        public abstract void reverseAddress(String location, BaseActivity baseActivity);

        public abstract void updateOrderAddress(AddAddressRequest request, String orderId,
                                                BaseActivity baseActivity);
    }
}
