/*
 * Confirms an order by its order number, building the call from HttpService when the framework
 * passes in Retrofit.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ConfirmOrderResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class ConfirmOrderApi : BaseApi<BaseResponse<ConfirmOrderResponse>> {

    val orderSn: String
    val isMainOrder: Boolean

    /**
     * Uses the BaseApi constructor that takes only the activity, so no result listener is given
     * here.
     */
    constructor(orderSn: String, isMainOrder: Boolean, rxAppCompatActivity: RxAppCompatActivity) : super(rxAppCompatActivity) {
        this.orderSn = orderSn
        this.isMainOrder = isMainOrder
        setBaseUrl(HttpManager.BASE_URL)
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ConfirmOrderResponse>> {
        // Maps the flag to the integer the call expects: true sends 1 and false sends 0.
        val otherProcess = if (isMainOrder) { 1 } else { 0 }
        return retrofit.create(HttpService::class.java)
                .confirmOrder(orderSn, otherProcess)
    }
}
