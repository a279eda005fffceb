/*
 * Builds the cart banner request: init turns caching on, sets HttpManager.BASE_URL and records a
 * method path through setMothed, and getObservable returns HttpService.getCartBanner() with no
 * arguments, the result going to the required listener.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CartBannerBean
import io.reactivex.Observable
import retrofit2.Retrofit

class CartBannerApi(listener: HttpOnNextListener<BaseResponse<CartBannerBean>>, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<CartBannerBean>>(listener, rxAppCompatActivity) {
    init {
        // Unlike the cart contents, item count and add-to-bag requests, which pass false, this one
        // sets the cache flag to true.
        setCache(true)
        baseUrl = HttpManager.BASE_URL
        setMothed("api/v1/c1/cart/getBanner")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CartBannerBean>> {
        return retrofit.create(HttpService::class.java).getCartBanner()
    }

}
