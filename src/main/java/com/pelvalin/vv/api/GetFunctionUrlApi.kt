/*
 * Fetches the function URL data and takes no parameters. The init block sets BASE_URL, turns
 * isCache on and stores the functionUrl path in mothed. getObservable returns
 * HttpService.getFunctionUrls typed as BaseResponse of FunctionUrlBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.FunctionUrlBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetFunctionUrlApi(listener: HttpOnNextListener<BaseResponse<FunctionUrlBean>>, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<FunctionUrlBean>>(listener,rxAppCompatActivity) {
    init{
        // No constructor value enters mothed here, so every instance carries the same path string
        // and the same cache setting.
        isCache = true
        baseUrl = HttpManager.BASE_URL
        mothed = "api/v1/c1/common/functionUrl"
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<FunctionUrlBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getFunctionUrls()
    }

}
