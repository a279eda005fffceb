/*
 * Sends two network requests, one loading province data for a country code and one saving a
 * shipping address, and routes each response back to a caller-supplied delegate. Each public
 * method stores its delegate in a field, builds the matching API object with a fixed listener, and
 * hands it to the shared HttpManager, returning the Disposable. The listeners read the stored
 * delegate only when a response or error arrives, so a delegate must be set before its request
 * starts.
 */
package com.pelvalin.vv.mvp.model;

import com.pelvalin.base.framework.BaseActivity;
import com.pelvalin.retrofit.http.HttpManager;
import com.pelvalin.retrofit.listener.HttpOnNextListener;
import com.pelvalin.vv.api.AddAddressDataApi;
import com.pelvalin.vv.api.GetProvinceDataApi;
import com.pelvalin.vv.api.IGetDataDelegate;
import com.pelvalin.vv.bean.AddAddressRequest;
import com.pelvalin.vv.bean.AddAddressResponse;
import com.pelvalin.vv.bean.BaseResponse;
import com.pelvalin.vv.bean.ProvinceDataBean;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ShippingAddressModel {
    /**
     * Replaced on each province call; a later call redirects results from any request still in
     * flight to the newer delegate.
     */
    private IGetDataDelegate<BaseResponse<ProvinceDataBean>> mDelegate;
    private IGetDataDelegate<BaseResponse<AddAddressResponse>> addDelegate;

    /**
     * Created once per model and passed to every province request, so all of them report through
     * whatever delegate the field holds at the time the response arrives.
     */
    private HttpOnNextListener<BaseResponse<ProvinceDataBean>> listener = new HttpOnNextListener<BaseResponse<ProvinceDataBean>>() {
        @Override
        public void onNext(BaseResponse<ProvinceDataBean> provinceDataBean) {
            mDelegate.getDataSuccess(provinceDataBean);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The caller receives only the fixed text "error", not the exception, after the
            // superclass handling has run.
            mDelegate.getDataError("error");
        }
    };

    private HttpOnNextListener<BaseResponse<AddAddressResponse>> addlistener = new HttpOnNextListener<BaseResponse<AddAddressResponse>>() {
        @Override
        public void onNext(BaseResponse<AddAddressResponse> addAddressResponseBaseResponse) {
            addDelegate.getDataSuccess(addAddressResponseBaseResponse);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Matches the province listener: the base class sees the exception, while the delegate
            // gets only a fixed message.
            addDelegate.getDataError("error");
        }
    };

    @Inject
    public ShippingAddressModel() {

    }

    public Disposable getPorvinceData(String countryCode, IGetDataDelegate<BaseResponse<ProvinceDataBean>> mDelegate, BaseActivity mActivity) {
        // Must be set before the request is issued, because the listener reads this field when the
        // response comes back.
        this.mDelegate = mDelegate;
        GetProvinceDataApi getProvinceDataApi = new GetProvinceDataApi(listener, countryCode, mActivity);
        return HttpManager.getInstance().doHttpDeal(getProvinceDataApi);
    }

    public Disposable saveAddress(AddAddressRequest request, IGetDataDelegate<BaseResponse<AddAddressResponse>> addDelegate, BaseActivity mActivity) {
        this.addDelegate = addDelegate;
        AddAddressDataApi addAddressDataApi = new AddAddressDataApi(request, mActivity, addlistener);
        return HttpManager.getInstance().doHttpDeal(addAddressDataApi);
    }
}
