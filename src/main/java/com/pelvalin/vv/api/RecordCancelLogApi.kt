/*
 * Sends order orderSn to HttpService.recordOrderCancelLog and yields a BaseResponse of
 * ConfirmOrderResponse. As in OrderPaymentApi, BaseApi gets only the activity and no listener, and
 * init just sets baseUrl to HttpManager.BASE_URL.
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

class RecordCancelLogApi(
    val orderSn: String,
    rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<ConfirmOrderResponse>>(rxAppCompatActivity) {

    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ConfirmOrderResponse>> =
        retrofit.create(HttpService::class.java).recordOrderCancelLog(orderSn)
}
