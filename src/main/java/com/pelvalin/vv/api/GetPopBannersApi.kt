/*
 * Requests the popBanner endpoint and takes no parameters. The init block targets BASE_URL with
 * isCache off and stores the path in mothed. getObservable returns
 * HttpService.getDialogBannerData, whose BaseResponse wraps a HomeDialogBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HomeDialogBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetPopBannersApi(listener: HttpOnNextListener<BaseResponse<HomeDialogBean>>, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<HomeDialogBean>>(listener,rxAppCompatActivity) {
    init{
        isCache = false
        baseUrl=HttpManager.BASE_URL
        mothed = "api/v1/c1/index/popBanner"
    }

    /**
     * The service method name differs from both the class name and the popBanner path; each is set
     * on its own, so renaming one leaves the others as they are.
     */
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<HomeDialogBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getDialogBannerData()
    }
}
