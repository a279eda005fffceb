/*
 * Submits a ticket. The SubmitTicketRequest goes through JsonUtils.toJson and FastJsonUtil.toMap,
 * and the result is sent with HttpService.submitTicket to HttpManager.BASE_URL.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.SubmitTicketRequest
import com.pelvalin.vv.bean.SubmitTicketResponse
import com.pelvalin.vv.utils.FastJsonUtil

import io.reactivex.Observable

import retrofit2.Retrofit

class SubmitTicketApi(val request: SubmitTicketRequest, rxAppCompatActivity: RxAppCompatActivity):BaseApi<SubmitTicketResponse>(rxAppCompatActivity) {
    override fun getObservable(retrofit: Retrofit): Observable<SubmitTicketResponse> {
        // The reply is read straight as SubmitTicketResponse, with no BaseResponse wrapper around
        // it, unlike SubmitGalleryApi.
        return retrofit.create(HttpService::class.java).submitTicket(FastJsonUtil.toMap(JsonUtils.toJson(request)))
    }

    init {
        baseUrl = HttpManager.BASE_URL
    }
}
