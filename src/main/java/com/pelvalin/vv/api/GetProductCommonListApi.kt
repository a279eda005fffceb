/*
 * Builds one product-list request on BaseApi. The constructor keeps catId, page, filter and gid,
 * and the init block sets caching off, the base URL and a setMothed string built from them.
 * getObservable later sends the same values through HttpService, and its result type matches the
 * type the listener is declared for.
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

class GetProductCommonListApi(listener: HttpOnNextListener<BaseResponse<ProductListBean>>, val catId: String, val page: Int, val filter: String, var gid: String?, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductListBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // Kotlin keeps the literal braces around each value, so catId "7", page 2 and filter "new"
        // give "{7}/{2}?filter={new}". gid is not part of this string.
        this.setMothed("{$catId}/{${page.toString()}}?filter={$filter}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductListBean>> {
        return retrofit.create(HttpService::class.java).getProductCommonList(catId, page, filter, gid)
    }
}
