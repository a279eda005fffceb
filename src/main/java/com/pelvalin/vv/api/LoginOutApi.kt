/*
 * Wraps the parameterless HttpService.loginOut call as a BaseApi request that delivers a
 * BaseResponse of UserInfoBean to the listener. Like GetUserInfoApi, it leaves BaseApi's cache
 * setting untouched and only sets baseUrl in init.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.UserInfoBean
import io.reactivex.Observable
import retrofit2.Retrofit

class LoginOutApi(listener: HttpOnNextListener<BaseResponse<UserInfoBean>>,
                     rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<UserInfoBean>>(listener, rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<UserInfoBean>> {
        return retrofit.create(HttpService::class.java).loginOut()
    }
}
