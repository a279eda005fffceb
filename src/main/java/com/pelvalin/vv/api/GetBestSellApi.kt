/*
 * Requests a page of best-selling items, optionally for a single category. The constructor keeps
 * page and catId, and getBestSellData receives them when the framework calls getObservable.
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

class GetBestSellApi : BaseApi<BaseResponse<BestSellBean>> {
    val page: Int
    /**
     * Nullable category id, passed to the service call as is; null is accepted and sent on
     * unchanged.
     */
    val catId: Int?

    constructor(listener: HttpOnNextListener<BaseResponse<BestSellBean>>, page: Int, catId: Int?, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.page = page
        this.catId = catId
        // Passes false to setCache, which turns caching off for this list.
        setCache(false)//该方法为使用缓存
        setBaseUrl(HttpManager.BASE_URL)
        setMothed("api/v1/c0/index/bestSell")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<BestSellBean>> {
        return retrofit.create(HttpService::class.java)
                .getBestSellData(page, catId)
    }
}
