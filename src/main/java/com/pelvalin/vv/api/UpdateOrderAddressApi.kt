/*
 * Changes the address of the order named by orderSn and reads the reply as a BaseResponse wrapping
 * PaymentResponse, using HttpManager.BASE_URL.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.AddAddressRequest
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.utils.FastJsonUtil

import io.reactivex.Observable

import retrofit2.Retrofit

class UpdateOrderAddressApi(val orderSn:String, val request:AddAddressRequest, rxAppCompatActivity: RxAppCompatActivity):BaseApi<BaseResponse<PaymentResponse>>(rxAppCompatActivity) {
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<PaymentResponse>> {
        // Only request.addAddressInfo is serialized, through FastJsonUtil.toJson, and not the
        // whole AddAddressRequest. It is sent as a single value, where the submit classes build a
        // map with toMap.
        return retrofit.create(HttpService::class.java).updateOrderAddress(orderSn,FastJsonUtil.toJson(request.addAddressInfo))
    }
    init {
        baseUrl = HttpManager.BASE_URL
    }
}
