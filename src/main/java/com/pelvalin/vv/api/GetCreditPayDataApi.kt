/*
 * Requests payment data for the order named by order_sn. The init block targets BASE_URL with
 * isCache off. getObservable passes order_sn to HttpService.getCreditPayData and returns a stream
 * of BaseResponse wrapping a CreditPayDataBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CreditPayDataBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetCreditPayDataApi(listener: HttpOnNextListener<BaseResponse<CreditPayDataBean>>, val order_sn:String, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<CreditPayDataBean>>(listener,rxAppCompatActivity) {
    init{
        isCache = false
        baseUrl=HttpManager.BASE_URL
    }

    /**
     * order_sn goes to the service unchanged with no check here, so an empty string is sent as it
     * is.
     */
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CreditPayDataBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getCreditPayData(order_sn)
    }
}
