/*
 * Requests a list of subcategory entries and takes no parameters. The init block sets BASE_URL and
 * turns isCache off. getObservable creates an HttpService from the given Retrofit and returns
 * getCouDanProductList, whose BaseResponse carries a List of SubcatListBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductListBean
import com.pelvalin.vv.bean.SubcatListBean

import io.reactivex.Observable

import retrofit2.Retrofit

/**
 * The listener's type argument must equal the BaseApi type argument, BaseResponse of List of
 * SubcatListBean, since getObservable's return type is bound to that same type.
 */
class GetCouDanProductListApi(listener: HttpOnNextListener<BaseResponse<List<SubcatListBean>>>, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<List<SubcatListBean>>>(listener,rxAppCompatActivity) {
    init{
        isCache = false
        baseUrl=HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<List<SubcatListBean>>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getCouDanProductList()
    }
}
