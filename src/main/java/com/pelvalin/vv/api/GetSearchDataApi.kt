/*
 * Runs a product search for a key and page. init sets caching off, the base URL and a path built
 * from both values. getObservable returns the BaseResponse<ProductListBean> stream from
 * getSearchData called with the same two values.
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

class GetSearchDataApi(listener: HttpOnNextListener<BaseResponse<ProductListBean>>, val searchKey: String, val page: Int, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductListBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // searchKey goes in as given, with no encoding here, so "shoe" with page 2 gives
        // "api/v1/c1/common/search/{shoe}/{2}".
        this.setMothed("api/v1/c1/common/search/{$searchKey}/{${page.toString()}}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductListBean>> {
        return retrofit.create(HttpService::class.java).getSearchData(searchKey, page)
    }
}
