/*
 * Logs in with an email, a password and a from value through HttpService.loginWithPass, and
 * delivers a BaseResponse of UserInfoBean to the listener.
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

class LoginWithPassApi(listener: HttpOnNextListener<BaseResponse<UserInfoBean>>,
                       val email: String, val password: String, val from: String,
                       rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<UserInfoBean>>(listener, rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<UserInfoBean>> {
        // The arguments are positional, so reordering either the constructor or the service
        // signature changes which value is sent as which.
        return retrofit.create(HttpService::class.java).loginWithPass(email, password, from)
    }
}
