/*
 * Fetches an order's details as a MultOrderDetailBean through the two-argument getOrderDetail,
 * which also takes the isNewVersion flag. It uses BaseApi's activity-only constructor, so no
 * HttpOnNextListener is supplied, and it sets only baseUrl in init.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.MultOrderDetailBean
import io.reactivex.Observable
import retrofit2.Retrofit

class MutlOrderDetailApi(val order_sn: String, val isNewVersion: Int,
                    rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<MultOrderDetailBean>>(rxAppCompatActivity) {

    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<MultOrderDetailBean>> {
        return retrofit.create(HttpService::class.java).getOrderDetail(order_sn, isNewVersion)
    }
}
