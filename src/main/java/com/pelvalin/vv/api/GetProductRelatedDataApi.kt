/*
 * Requests related product data for one goods id. goodsId, goodsVisit and goodsMixedPage are
 * placed into the setMothed string in init. getObservable passes them in the same order to
 * getProductRelatedData and returns a BaseResponse<RecommendProductBean> stream.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RecommendProductBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetProductRelatedDataApi(listener: HttpOnNextListener<BaseResponse<RecommendProductBean>>, val goodsId: String,val goodsVisit:Int,val goodsMixedPage:Int,val historyIds: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<RecommendProductBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // goodsId "9", goodsVisit 1 and goodsMixedPage 0 give
        // "api/v1/c1/product/relatedAndBestSell/{9}/{1}/{0}", with the braces kept.
        this.setMothed("api/v1/c1/product/relatedAndBestSell/{$goodsId}/{$goodsVisit}/{$goodsMixedPage}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<RecommendProductBean>> {
        // Retrofit.create builds a fresh HttpService proxy on every call, and the argument order
        // here must match the service method's parameters.
        return retrofit.create(HttpService::class.java).getProductRelatedData(goodsId,goodsVisit,goodsMixedPage)
    }
}
