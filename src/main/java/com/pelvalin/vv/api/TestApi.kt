/*
 * Calls HttpService.testApi with no arguments and reads the reply as TestApiBean. The
 * HttpOnNextListener is passed to BaseApi together with the activity.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.TestApiBean

import io.reactivex.Observable

import retrofit2.Retrofit

class TestApi(listener: HttpOnNextListener<TestApiBean>, rxAppCompatActivity: RxAppCompatActivity):BaseApi<TestApiBean>(listener,rxAppCompatActivity) {
    override fun getObservable(retrofit: Retrofit): Observable<TestApiBean> {
          return retrofit.create(HttpService::class.java).testApi()
    }

    init {
        // A fixed address replaces HttpManager.BASE_URL, so this call goes to a different host
        // from the other Api classes here.
        baseUrl = "http://www.testsite.example/"
    }
}
