/*
 * Loads recommended items for the cart page, using BestSellBean as the result type. The
 * constructor keeps the page number, and getCartBestSellData receives it when getObservable runs.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BestSellBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetCartBestSellApi : BaseApi<BaseResponse<BestSellBean>> {
    /**
     * Page of recommendations to request; the value is passed on without any range check.
     */
    val page: Int

    constructor(listener: HttpOnNextListener<BaseResponse<BestSellBean>>, page: Int, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.page = page
        // Caching is turned off for this list.
        setCache(false)//该方法为使用缓存
        setBaseUrl(HttpManager.BASE_URL)
        setMothed("api/v1/c0/cart/getRecommendItems")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<BestSellBean>> {
        return retrofit.create(HttpService::class.java)
                .getCartBestSellData(page)
    }
}
