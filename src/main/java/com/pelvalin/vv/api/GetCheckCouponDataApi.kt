/*
 * Checks a coupon code together with an action string. The result is CheckCouponResultBean itself,
 * not wrapped in BaseResponse. The constructor stores both strings, and they are passed in order
 * to checkCouponData when getObservable runs.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.CheckCouponResultBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetCheckCouponDataApi : BaseApi<CheckCouponResultBean> {
    val act: String
    val coupon_code: String

    constructor(listener: HttpOnNextListener<CheckCouponResultBean>, act: String, coupon_code: String, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.act = act
        this.coupon_code = coupon_code
        // Caching is turned off, so each coupon check goes to the server.
        setCache(false)//该方法为使用缓存
        setBaseUrl(HttpManager.BASE_URL)
    }

    override fun getObservable(retrofit: Retrofit): Observable<CheckCouponResultBean> {
        return retrofit.create(HttpService::class.java)
                .checkCouponData(act, coupon_code)
    }
}
