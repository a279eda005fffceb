/*
 * Asks for buy-again data for one order. The constructor stores the order number, turns caching
 * off and sets only a base URL, with no method path. getObservable passes the order number to
 * getBuyAgain once the framework supplies Retrofit.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BuyAgainBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetBuyAgainApi : BaseApi<BaseResponse<BuyAgainBean>> {
    /**
     * Order number, passed unchanged to getBuyAgain.
     */
    val order_sn: String

    constructor(listener: HttpOnNextListener<BaseResponse<BuyAgainBean>>, order_sn: String, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.order_sn = order_sn
        setCache(false)//该方法为使用缓存
        setBaseUrl(HttpManager.BASE_URL)
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<BuyAgainBean>> {
        return retrofit.create(HttpService::class.java)
                .getBuyAgain(order_sn)
    }
}
