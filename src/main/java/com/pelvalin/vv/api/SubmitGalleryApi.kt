/*
 * Submits a gallery. The SubmitGalleryRequest goes through JsonUtils.toJson and then
 * FastJsonUtil.toMap, and the result is sent with HttpService.submitGallery to
 * HttpManager.BASE_URL. The reply is typed as a BaseResponse wrapping CancelOrderResponse.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.SubmitGalleryRequest
import com.pelvalin.vv.utils.FastJsonUtil

import io.reactivex.Observable

import retrofit2.Retrofit

/**
 * Only the activity is passed to BaseApi. No HttpOnNextListener is given here, unlike
 * TicketListApi.
 */
class SubmitGalleryApi(val request: SubmitGalleryRequest,rxAppCompatActivity: RxAppCompatActivity):BaseApi<BaseResponse<CancelOrderResponse>>(rxAppCompatActivity) {
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CancelOrderResponse>> {
        return retrofit.create(HttpService::class.java).submitGallery(FastJsonUtil.toMap(JsonUtils.toJson(request)))
    }

    init {
        baseUrl = HttpManager.BASE_URL
    }
}
