/*
 * Wraps the HttpService getUserInfo call as a BaseApi request, and the resulting BaseResponse of
 * UserInfoBean goes to the listener given at construction. The init block runs after BaseApi's
 * constructor and points baseUrl at HttpManager.BASE_URL. getObservable then builds the request
 * from the Retrofit that BaseApi passes in.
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

class GetUserInfoApi(listener: HttpOnNextListener<BaseResponse<UserInfoBean>>,
                     rxAppCompatActivity: RxAppCompatActivity
) : BaseApi<BaseResponse<UserInfoBean>>(listener, rxAppCompatActivity) {

    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<UserInfoBean>> {
        return retrofit.create(HttpService::class.java).getUserInfo()
    }
}
