/*
 * Wraps the arrival-notice request as a BaseApi: construction sets the base URL, and getObservable
 * sends the stored styles and goods_id through HttpService.arrivalPush.
 */
package com.pelvalin.vv.api.service

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse

import io.reactivex.Observable

import retrofit2.Retrofit

/**
 * 到货提醒
 */
class ArrivalNoticeApi(val styles: String, val goods_id: Int, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<CancelOrderResponse>>(rxAppCompatActivity) {
    init {
        // This runs during construction, so the base URL is already set before any caller can
        // reach getObservable.
        setBaseUrl(HttpManager.BASE_APP_URL)
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CancelOrderResponse>> {
        // goods_id goes out under the form field goodsId.
        return retrofit.create(HttpService::class.java).arrivalPush(styles, goods_id)
    }

}
