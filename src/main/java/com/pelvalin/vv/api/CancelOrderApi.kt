/*
 * Builds the order-cancel request from an order number and a reason id, with no listener passed to
 * BaseApi; init sets HttpManager.BASE_URL and getObservable returns
 * HttpService.cancelOrder(orderSn, reasonId) from a proxy created on the Retrofit it receives.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class CancelOrderApi(val orderSn: String, val reasonId: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<CancelOrderResponse>>(rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CancelOrderResponse>> {
        return retrofit.create(HttpService::class.java).cancelOrder(orderSn, reasonId)
    }

}
