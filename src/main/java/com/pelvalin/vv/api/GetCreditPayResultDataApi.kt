/*
 * Submits card payment details for one order. The constructor stores the order number, card
 * number, security code and expiry month and year as separate strings. The init block targets
 * BASE_URL with isCache off. getObservable hands all five values to
 * HttpService.creditPayResultData, giving a BaseResponse wrapping a CreditPayResultBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CreditPayResultBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetCreditPayResultDataApi(listener: HttpOnNextListener<BaseResponse<CreditPayResultBean>>, val order_sn:String,
                                val credit_number:String, val security_code:String,
                                val expirydate_mm:String, val expirydate_yy:String, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<CreditPayResultBean>>(listener,rxAppCompatActivity) {
    init{
        isCache = false
        baseUrl=HttpManager.BASE_URL
    }

    /**
     * The five values are passed in the order the constructor lists them, with no padding or
     * validation here; expirydate_mm and expirydate_yy stay separate strings, so the service
     * receives exactly what the caller stored.
     */
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CreditPayResultBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.creditPayResultData(order_sn,credit_number,security_code,expirydate_mm,expirydate_yy)
    }
}
