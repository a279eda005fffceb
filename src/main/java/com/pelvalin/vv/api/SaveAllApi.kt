/*
 * Describes a request for HttpManager. The constructor stores the two id strings and the listener.
 * getObservable passes those strings unchanged to HttpService.saveAll on the Retrofit instance
 * that HttpManager builds.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.SaveAllData
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Moves the given cart lines (comma-separated goods ids with their rec ids) to the wishlist.
 */
class SaveAllApi : BaseApi<BaseResponse<SaveAllData>> {

    private val goodsId: String
    private val recId: String

    constructor(listener: HttpOnNextListener<BaseResponse<SaveAllData>>, goodsId: String, recId: String, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.goodsId = goodsId
        this.recId = recId
        // With cache off, doHttpDeal runs on the shared client and sends any failure to the
        // listener's onError, never a stored body.
        setCache(false)
        setBaseUrl(HttpManager.BASE_URL)
        // HttpManager.doHttpDeal appends this path to the base URL to form its cache key.
        setMothed("api/v1/c0/cart/saveAllItems")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<SaveAllData>> {
        return retrofit.create(HttpService::class.java)
                .saveAll(goodsId, recId)
    }
}
