/*
 * Requests one page of reviews for a product. init sets caching off, the base URL and a setMothed
 * string from goodsId and page. getObservable also forwards statistics and sortBy to
 * getProductReviewData and returns a BaseResponse<ProductReviewsBean> stream.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductReviewsBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetProductReviewDataApi(listener: HttpOnNextListener<BaseResponse<ProductReviewsBean>>, val goodsId: String, val page: Int, val statistics: Int, val sortBy: Int, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductReviewsBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // goodsId "3" and page 1 give "api/v1/c1/product/index/{3}/{1}". statistics and sortBy are
        // not in this string.
        this.setMothed("api/v1/c1/product/index/{$goodsId}/{$page}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductReviewsBean>> {
        // The third argument is a fixed 10, the same for every page and sort order. The other
        // values pass through unchanged.
        return retrofit.create(HttpService::class.java).getProductReviewData(goodsId, page, 10, statistics, sortBy)
    }
}
