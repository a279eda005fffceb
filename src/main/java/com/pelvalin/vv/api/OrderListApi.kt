/*
 * Loads one page of orders filtered by status through HttpService.getOrderList, with caching off,
 * and passes the BaseResponse holding a list of OrderItemBean to the listener.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.OrderItemBean
import io.reactivex.Observable
import retrofit2.Retrofit

class OrderListApi(listener: HttpOnNextListener<BaseResponse<List<OrderItemBean>>>,
                   val isNewVersion: Int, val page: Int, val pageSize: Int, val status: Int,
                   rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<List<OrderItemBean>>>(listener, rxAppCompatActivity) {

    init {
        setCache(false)
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<List<OrderItemBean>>> {
        // The service takes page and pageSize before isNewVersion, while the constructor lists
        // isNewVersion first. All four are Int, so a swap would still compile and send the wrong
        // values.
        return retrofit.create(HttpService::class.java).getOrderList(page, pageSize, isNewVersion, status)
    }
}
