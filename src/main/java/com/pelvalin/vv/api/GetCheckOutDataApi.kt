/*
 * Builds the checkout request from three stored strings: the address, country and pre-order
 * values. The init block configures the inherited BaseApi settings. getObservable takes a Retrofit
 * instance and turns the stored values into the HttpService.checkOutData call. The call's stream
 * is typed as BaseResponse of CheckOutResultBean, the same type the listener passed to BaseApi
 * expects.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CheckOutResultBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetCheckOutDataApi(listener: HttpOnNextListener<BaseResponse<CheckOutResultBean>>, val address_id: String,
                         val country_id: String, val pre_order_sn: String, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<CheckOutResultBean>>(listener,rxAppCompatActivity) {
    /**
     * The init block runs after the BaseApi constructor, so these assignments replace whatever the
     * base class set; isCache is turned off and mothed holds the checkout path string beside
     * BASE_URL.
     */
    init{
        isCache = false
        baseUrl=HttpManager.BASE_URL
        mothed = "api/v1/c0/payment/checkout"
    }

    /**
     * A new HttpService is created from the given Retrofit on every call; the three strings go in
     * the order checkOutData declares them, so a swap of address_id and country_id would still
     * compile.
     */
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CheckOutResultBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.checkOutData(address_id,country_id,pre_order_sn)
    }
}
