/*
 * Sends an order number and a token through HttpService.getVerifyTokenResult and hands the
 * BaseResponse of PayResultBean to the given listener. Both values are kept as constructor
 * properties, so getObservable can read them whenever BaseApi asks for the observable.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.PayResultBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetVerifyTokenApi(listener: HttpOnNextListener<BaseResponse<PayResultBean>>,
                        val order_sn: String , val token: String,
                        rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<PayResultBean>>(listener, rxAppCompatActivity) {

    init {
        // Caching is turned off through BaseApi's setCache, while GetUserInfoApi and LoginOutApi
        // leave that setting untouched.
        setCache(false)
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<PayResultBean>> {
        return retrofit.create(HttpService::class.java).getVerifyTokenResult(order_sn, token)
    }
}
