/*
 * Fetches start page data with no inputs besides the listener and activity. init sets a fixed path
 * and the base URL, and getObservable calls getStartPage on an HttpService proxy built from the
 * supplied Retrofit.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.StartPageBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetStartPageApi(listener: HttpOnNextListener<BaseResponse<StartPageBean>>, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<StartPageBean>>(listener, rxAppCompatActivity) {
    init {
        // Among these request classes this is the only one passing true to setCache; the rest pass
        // false or skip the call.
        this.setCache(true)
        this.setBaseUrl(HttpManager.BASE_URL)
        this.setMothed("api/v1/c0/common/getStartPage")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<StartPageBean>> {
        return retrofit.create(HttpService::class.java).getStartPage()
    }
}
