/*
 * Presenter for the shipping address screen: it turns view requests into network calls and reports
 * each result back to mPresenterView. State lookup goes through the injected ShippingAddressModel
 * with a success and error delegate. Saving an address, updating an order's address and reverse
 * address lookup each build an API object and a BaseObserver and run them through HttpManager.
 * Each resulting subscription is passed to addDisposable.
 */
package com.pelvalin.vv.mvp.presenter;

import com.pelvalin.base.framework.BaseActivity;
import com.pelvalin.base.utils.JsonUtils;
import com.pelvalin.retrofit.http.HttpManager;
import com.pelvalin.retrofit.subscribers.BaseObserver;
import com.pelvalin.vv.api.AddAddressDataApi;
import com.pelvalin.vv.api.IGetDataDelegate;
import com.pelvalin.vv.api.ReverseAddressApi;
import com.pelvalin.vv.api.UpdateOrderAddressApi;
import com.pelvalin.vv.bean.AddAddressRequest;
import com.pelvalin.vv.bean.AddAddressResponse;
import com.pelvalin.vv.bean.BaseResponse;
import com.pelvalin.vv.bean.PaymentResponse;
import com.pelvalin.vv.bean.ProvinceDataBean;
import com.pelvalin.vv.bean.ReverseAddressResponse;
import com.pelvalin.vv.mvp.contract.ShippingAddressContract;
import com.pelvalin.vv.mvp.model.ShippingAddressModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ShippingAddressPresenter extends ShippingAddressContract.Presenter {

    @Inject
    ShippingAddressModel mShippingAddressModel;

    @Inject
    public ShippingAddressPresenter() {
    }


    @Override
    public void getStateData(String code, BaseActivity _this) {
        // The model runs the request. On success the whole BaseResponse goes unchanged to the
        // view; on error only the message text is passed on.
        addDisposable(mShippingAddressModel.getPorvinceData(code, new IGetDataDelegate<BaseResponse<ProvinceDataBean>>() {

            @Override
            public void getDataSuccess(BaseResponse<ProvinceDataBean> data) {
                mPresenterView.getStateDataSuccess(data);
            }

            @Override
            public void getDataError(@NotNull String errMsg) {
                mPresenterView.getStateDataError(errMsg);
            }
        }, _this));
    }

    @Override
    public void saveAddress(AddAddressRequest addAddressRequest, BaseActivity _this) {
        // Serialises the nested address info to JSON and stores it in the request's address field
        // before sending, so the request carries the address as a JSON string. This changes the
        // caller's request object.
        addAddressRequest.setAddress(JsonUtils.toJson(addAddressRequest.getAddAddressInfo()));
        testNewApi(addAddressRequest, _this);
    }

    @Override
    public void updateOrderAddress(AddAddressRequest addAddressRequest,String id, BaseActivity _this) {
        UpdateOrderAddressApi baseHttpApi = new UpdateOrderAddressApi(id,addAddressRequest, _this);
        // A transport failure reports the fixed text "error" to the view rather than the
        // exception's message.
        BaseObserver baseSubscriber = new BaseObserver<BaseResponse<PaymentResponse>>(baseHttpApi) {
            @Override
            protected void onFailed(Throwable e) {
                mPresenterView.updateOrderAddressFailed("error");
            }

            @Override
            public void onNext(BaseResponse<PaymentResponse> baseEntity) {
                // A code of 0 counts as success, and only the PaymentResponse data is passed on.
                // Any other code, for example 1, sends the server's msg to
                // updateOrderAddressFailed.
                if (baseEntity.getCode() == 0) {
                    mPresenterView.updateOrderAddressSuccess(baseEntity.getData());
                } else
                    mPresenterView.updateOrderAddressFailed(baseEntity.getMsg());
            }
        };
        addDisposable(HttpManager.getInstance().doHttpDeal2(baseSubscriber));

    }

    @Override
    public void reverseAddress(String address, BaseActivity _this) {
        ReverseAddressApi baseHttpApi = new ReverseAddressApi(address, _this);
        // This response is judged through its status object rather than a BaseResponse code, and
        // it is run with doHttpDeal3 instead of doHttpDeal2.
        BaseObserver baseSubscriber = new BaseObserver<ReverseAddressResponse>(baseHttpApi) {
            @Override
            protected void onFailed(Throwable e) {
                // The exception's message is forwarded as is, and Throwable.getMessage() can
                // return null.
                mPresenterView.reverseAddressFailed(e.getMessage());
            }

            @Override
            public void onNext(ReverseAddressResponse reverseAddressResponse) {
                // Status code 200 means success, and the full response goes to the view. Any other
                // code, such as 404, passes the status message to reverseAddressFailed.
                if (reverseAddressResponse.getStatus().getCode() == 200) {
                    mPresenterView.reverseAddressSuccess(reverseAddressResponse);
                } else
                    mPresenterView.reverseAddressFailed(reverseAddressResponse.getStatus().getMessage());
            }
        };
        addDisposable(HttpManager.getInstance().doHttpDeal3(baseSubscriber));
    }

    /**
     * Sends the prepared save request. Unlike updateOrderAddress, onNext does not inspect the
     * response code, so every parsed response reaches saveSuccess, even one with a nonzero code.
     * Checking that code is left to the view.
     */
    private void testNewApi(AddAddressRequest addAddressRequest, BaseActivity _this) {
        AddAddressDataApi baseHttpApi = new AddAddressDataApi(addAddressRequest, _this);
        BaseObserver baseSubscriber = new BaseObserver<BaseResponse<AddAddressResponse>>(baseHttpApi) {
            @Override
            protected void onFailed(Throwable e) {
                mPresenterView.saveError("error");
            }

            @Override
            public void onNext(BaseResponse<AddAddressResponse> testBaseBeanBaseEntity) {
                mPresenterView.saveSuccess(testBaseBeanBaseEntity);
            }
        };
        addDisposable(HttpManager.getInstance().doHttpDeal2(baseSubscriber));
    }
}
