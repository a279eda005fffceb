/*
 * Asks for product data by one historyIds string. The init block runs at construction and sets
 * caching off, the base URL and a setMothed string. getObservable then creates the HttpService
 * proxy from the caller's Retrofit and passes historyIds to getProductHistoryData, typed as
 * BaseResponse<ProductHistoryBean>.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductHistoryBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetProductRecentDataApi(listener: HttpOnNextListener<BaseResponse<ProductHistoryBean>>, val historyIds: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductHistoryBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // historyIds is inserted as one value inside braces, so "1,2" becomes "?historyIds={1,2}".
        // It is neither split nor encoded here.
        this.setMothed("api/v1/c1/product/relatedAndBestSell/?historyIds={$historyIds}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductHistoryBean>> {
        return retrofit.create(HttpService::class.java).getProductHistoryData(historyIds)
    }
}
