/*
 * Requests a page of new products for a category and period. All four inputs are stored and
 * combined into the setMothed string in init. When getObservable runs, they are passed to
 * getProductWhatsNewList in the order catId, page, period, filter.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductListBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetProductWhatsNewListApi(listener: HttpOnNextListener<BaseResponse<ProductListBean>>, val catId: String, val page: Int, val period: String, val filter: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductListBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // page is turned into text with toString, so catId "2", page 1, period "week" and filter
        // "all" give "{2}/{1}/{week}?filter={all}".
        this.setMothed("{$catId}/{${page.toString()}}/{$period}?filter={$filter}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductListBean>> {
        return retrofit.create(HttpService::class.java).getProductWhatsNewList(catId, page, period, filter)
    }
}
