/*
 * Loads the cart contents: init turns caching off and sets HttpManager.BASE_URL, and getObservable
 * returns HttpService.getCartInfo from a proxy built on the Retrofit it receives, the result going
 * to the listener.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CartDataBean
import io.reactivex.Observable
import retrofit2.Retrofit

class CartBeanApi(listener: HttpOnNextListener<BaseResponse<CartDataBean>>, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<CartDataBean>>(listener, rxAppCompatActivity) {
    init {
        setCache(false)
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CartDataBean>> {
        // The argument is fixed at 0 for every request, and the constructor offers no way to
        // change it.
        return retrofit.create(HttpService::class.java).getCartInfo(0)
    }

}
