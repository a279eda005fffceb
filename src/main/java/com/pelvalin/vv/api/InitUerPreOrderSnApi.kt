/*
 * Issues the parameterless HttpService.iniUserPreOrderSn request with caching turned off and
 * passes the BaseResponse to the listener. The payload type is Any, so the body reaches the
 * listener untyped.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class InitUerPreOrderSnApi(listener: HttpOnNextListener<BaseResponse<Any>>,
                           rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<Any>>(listener, rxAppCompatActivity) {

    init {
        setCache(false)
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<Any>> {
        return retrofit.create(HttpService::class.java).iniUserPreOrderSn()
    }
}
