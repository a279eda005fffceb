/*
 * Fetches the coupon list through HttpService.getCouponList. Unlike the other requests here, its
 * stream is typed as CouponsResponse directly rather than a BaseResponse wrapper. Its init block
 * only sets BASE_URL, so isCache and mothed keep whatever BaseApi gave them.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.CouponsResponse

import io.reactivex.Observable

import retrofit2.Retrofit

class GetCouponsDataApi(listener: HttpOnNextListener<CouponsResponse>, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<CouponsResponse>(listener,rxAppCompatActivity) {
    init{
        baseUrl=HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<CouponsResponse> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getCouponList()
    }
}
