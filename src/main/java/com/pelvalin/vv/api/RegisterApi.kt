package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Registers a user by email and password, or with a Facebook token when data.reg is null.
 */
class RegisterApi : BaseApi<BaseResponse<UserInfoBean>> {

    private val data: RegisterParamBean

    constructor(listener: HttpOnNextListener<BaseResponse<UserInfoBean>>, data: RegisterParamBean, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.data = data
        // Off, so a failed registration always reaches onError, never an old cached reply.
        setCache(false)
        // BASE_URL is read now, so HttpManager must have it before this api is built.
        setBaseUrl(HttpManager.BASE_URL)
        // Together with the base URL this forms HttpManager's cache key.
        setMothed("api/v1/c0/user/register")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<UserInfoBean>> {
        // Without password data the newsletter choice keeps RegBean's default, true.
        return retrofit.create(HttpService::class.java)
                .register(data.from, data.source, data.email, data.check_email, data.reg?.password,
                        data.reg?.password_again, data.reg?.agreeNewsLetter ?: true, data.fbToken)
    }
}
