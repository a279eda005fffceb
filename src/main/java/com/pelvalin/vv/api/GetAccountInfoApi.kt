/*
 * Loads account information through the shared BaseApi flow. The constructor turns caching on and
 * sets the base URL and method path, and getObservable builds the argument-free getAccountInfo
 * call once the framework supplies Retrofit.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class GetAccountInfoApi : BaseApi<BaseResponse<AccountInfoBean>> {
    constructor(listener: HttpOnNextListener<BaseResponse<AccountInfoBean>>, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        // Caching is turned on for this request, which takes no arguments, so every call asks for
        // the same account data.
        setCache(true)//该方法为使用缓存
        setBaseUrl(HttpManager.BASE_URL)
        setMothed("api/v1/c1/account/index/")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AccountInfoBean>> {
        return retrofit.create(HttpService::class.java)
                .getAccountInfo()
    }
}
