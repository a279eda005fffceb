/*
 * Requests the index/index endpoint and takes no parameters. The init block sets BASE_URL, enables
 * isCache and records the path in mothed. getObservable creates an HttpService from the given
 * Retrofit and returns getHomeData as BaseResponse of HomeDataBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HomeDataBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetHomeDataApi(listener: HttpOnNextListener<BaseResponse<HomeDataBean>>, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<HomeDataBean>>(listener,rxAppCompatActivity) {
    init{
        isCache = true
        baseUrl = HttpManager.BASE_URL
        mothed = "api/v1/c1/index/index"
    }

    /**
     * retrofit.create runs on each call, so no HttpService is kept between requests; the result
     * depends only on the Retrofit passed in.
     */
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<HomeDataBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getHomeData()
    }

}
