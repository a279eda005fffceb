/*
 * Deletes a saved address. The constructor stores the address id, turns caching off, and sets the
 * base URL and method path. getObservable later passes the id to deleteAddress, and the
 * BaseResponse goes to the listener.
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

class DeleteAddressApi : BaseApi<BaseResponse<AddressDataBean>> {

    private val addressID: String

    constructor(listener: HttpOnNextListener<BaseResponse<AddressDataBean>>, addressID: String, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.addressID = addressID
        // Caching is turned off so that each delete request reaches the server.
        setCache(false)
        setBaseUrl(HttpManager.BASE_URL)
        setMothed("api/v1/c0/user/deleteAddress")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AddressDataBean>> {
        return retrofit.create(HttpService::class.java)
                .deleteAddress(addressID)
    }
}
