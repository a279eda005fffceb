/*
 * Requests hot search data and takes no parameters. Here isCache is off, though the default search
 * request turns it on. mothed holds the getHotSearch path, and getObservable returns
 * HttpService.getHotSearch as BaseResponse of HotSearchBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HotSearchBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetHotSearchApi(listener: HttpOnNextListener<BaseResponse<HotSearchBean>>, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<HotSearchBean>>(listener,rxAppCompatActivity) {
    init{
        isCache = false
        baseUrl = HttpManager.BASE_URL
        mothed = "api/v1/c1/common/getHotSearch"
    }

    /**
     * The service method is chosen here independently of mothed, so changing the path string above
     * does not change which HttpService call is made.
     */
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<HotSearchBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getHotSearch()
    }

}
