/*
 * Fetches one order's details as an OrderDetailBean through the one-argument getOrderDetail, with
 * caching off, and sends the BaseResponse to the listener.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.OrderDetailBean
import com.pelvalin.vv.bean.OrderListDataBean
import io.reactivex.Observable
import retrofit2.Retrofit

class OrderDetailApi(listener: HttpOnNextListener<BaseResponse<OrderDetailBean>>,
                     val order_sn: String,
                     rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<OrderDetailBean>>(listener, rxAppCompatActivity) {

    init {
        setCache(false)
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<OrderDetailBean>> {
        // This is the single-argument overload, while MutlOrderDetailApi calls the two-argument
        // one with an isNewVersion flag and gets a MultOrderDetailBean instead.
        return retrofit.create(HttpService::class.java).getOrderDetail(order_sn)
    }
}
