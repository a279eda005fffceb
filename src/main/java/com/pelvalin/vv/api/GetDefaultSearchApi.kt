/*
 * Fetches the default search data and takes no parameters. The init block targets BASE_URL, stores
 * the getDefaultSearch path in mothed and turns isCache on. getObservable returns
 * HttpService.getDefaultSearch typed as BaseResponse of DefaultSearchBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.DefaultSearchBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetDefaultSearchApi(listener: HttpOnNextListener<BaseResponse<DefaultSearchBean>>, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<DefaultSearchBean>>(listener,rxAppCompatActivity) {
    init{
        // isCache is set to true here, unlike the checkout, order and payment requests, which all
        // set it to false.
        isCache = true
        baseUrl = HttpManager.BASE_URL
        mothed = "api/v1/c0/common/getDefaultSearch"
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<DefaultSearchBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getDefaultSearch()
    }

}
