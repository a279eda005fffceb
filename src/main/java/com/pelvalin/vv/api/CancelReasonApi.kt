/*
 * Loads the list of cancel reasons: it takes only the activity and no listener, sets
 * HttpManager.BASE_URL in init, and getObservable creates the HttpService proxy from the Retrofit
 * it receives and returns getCancelReason(), a call with no arguments.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelReasonResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class CancelReasonApi(rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<CancelReasonResponse>>(rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CancelReasonResponse>> {
        return retrofit.create(HttpService::class.java).getCancelReason()
    }

}
