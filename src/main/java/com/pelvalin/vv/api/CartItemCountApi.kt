/*
 * Builds the cart-item update request: the constructor stores isPersonalized, styles, number and
 * id, init turns caching off and sets HttpManager.BASE_URL, and getObservable passes styles,
 * number and id to HttpService.updateCartItemCount.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CartItemUpdateBean
import io.reactivex.Observable
import retrofit2.Retrofit

class CartItemCountApi(listener: HttpOnNextListener<BaseResponse<CartItemUpdateBean>>,
                       val isPersonalized: Int, val styles: String, val number: Int, val id: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<CartItemUpdateBean>>(listener, rxAppCompatActivity) {
    init {
        setCache(false)
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CartItemUpdateBean>> {
        // Arguments go in the order styles, number, id, each exactly as given to the constructor.
        return retrofit.create(HttpService::class.java).updateCartItemCount(styles, number, id)
    }

}
