/*
 * Describes a request for HttpManager. The constructor stores the address id, the address type and
 * the listener. getObservable passes both strings unchanged to HttpService.setAddressDefault on
 * the Retrofit instance that HttpManager builds.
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

/**
 * Makes one saved address, identified by addressID, the default of its type.
 */
class SetDefaultAddressApi : BaseApi<BaseResponse<AddressDataBean>> {

    private val addressID: String
    private val type: String

    constructor(listener: HttpOnNextListener<BaseResponse<AddressDataBean>>, addressID: String, type: String, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.addressID = addressID
        this.type = type
        // With cache off, a failed call reaches the listener's onError rather than an earlier
        // response body.
        setCache(false)
        setBaseUrl(HttpManager.BASE_URL)
        // HttpManager.doHttpDeal appends this path to the base URL to form its cache key.
        setMothed("api/v1/c0/user/setAddressDefault")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AddressDataBean>> {
        return retrofit.create(HttpService::class.java)
                .setAddressDefault(addressID, type)
    }
}
