/*
 * Describes a request for HttpManager. It fixes the base URL, and getObservable turns the Retrofit
 * instance that HttpManager builds into the HttpService call for the returned goods.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.OrderGood
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Loads the goods the user has returned; it takes no request parameters.
 */
class ReturnProductApi(rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<List<OrderGood>>>(rxAppCompatActivity) {
    init {
        // BASE_URL is copied at construction, so a later change to it does not affect this api
        // object.
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<List<OrderGood>>> {
        return retrofit.create(HttpService::class.java).getReturnList()
    }
}
