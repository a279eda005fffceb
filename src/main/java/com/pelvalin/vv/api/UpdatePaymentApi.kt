/*
 * Sets the payment of the order named by orderSn to paymentId with HttpService.updateOrderPayment,
 * using HttpManager.BASE_URL.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse

import io.reactivex.Observable

import retrofit2.Retrofit

/**
 * Both ids are sent as strings with no check. The reply's data type, UpdatePaymentResponse, lives
 * in this api package.
 */
class UpdatePaymentApi(val orderSn:String,val paymentId:String,rxAppCompatActivity: RxAppCompatActivity):BaseApi<BaseResponse<UpdatePaymentResponse>>(rxAppCompatActivity) {
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<UpdatePaymentResponse>> {
        return retrofit.create(HttpService::class.java).updateOrderPayment(orderSn,paymentId)
    }
    init {
        baseUrl = HttpManager.BASE_URL
    }
}
