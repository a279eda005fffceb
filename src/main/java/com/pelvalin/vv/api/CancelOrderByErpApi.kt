/*
 * Builds a cancel request sent through cancelOrderByErp, taking an order number, an Int reason id
 * and optional bank details; init sets HttpManager.BASE_URL, and getObservable serialises the bank
 * details and passes all three values to HttpService.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BankRequest
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.utils.FastJsonUtil
import io.reactivex.Observable
import retrofit2.Retrofit

class CancelOrderByErpApi(val orderSn: String, val reasonId: Int, val bankRequest: BankRequest?, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<CancelOrderResponse>>(rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CancelOrderResponse>> {
        // With a null bankRequest this third argument stays an empty string; otherwise it holds
        // the JSON that FastJsonUtil makes of the object.
        var bankDataJson: String = ""
        bankRequest?.let {
            bankDataJson = FastJsonUtil.toJson(it)
        }
        return retrofit.create(HttpService::class.java).cancelOrderByErp(orderSn, reasonId, bankDataJson)
    }

}
