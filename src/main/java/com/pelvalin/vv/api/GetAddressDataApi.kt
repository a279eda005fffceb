/*
 * Fetches the address list, filtered by type and by default flag. The constructor stores both
 * values and writes them into the method path, and getObservable passes them again to
 * getAddressData.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class GetAddressDataApi : BaseApi<BaseResponse<AddressDataBean>> {
    val type: String
    val is_default: Int

    constructor(listener: HttpOnNextListener<BaseResponse<AddressDataBean>>, type: String, is_default: Int, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.type = type
        this.is_default = is_default
        setBaseUrl(HttpManager.BASE_URL)
        // The filter is written into the path as a query string. For example, type "1" and
        // is_default 0 give "api/v1/c0/user/getAddressList/?type=1&is_default=0". The path
        // therefore holds the same two values that getAddressData receives.
        setMothed("api/v1/c0/user/getAddressList/?type=" + this.type + "&is_default=" + this.is_default + "")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AddressDataBean>> {
        return retrofit.create(HttpService::class.java)
                .getAddressData(type, is_default)
    }
}
