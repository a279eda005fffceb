/*
 * Wraps a cart-item delete call as a BaseApi request. The constructor stores the item id and the
 * base URL. The framework later calls getObservable with a Retrofit instance to build the call,
 * and the BaseResponse goes to the listener.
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

class CartItemDeleteApi : BaseApi<BaseResponse<CartItemUpdateBean>> {

    /**
     * Id of the cart item, passed unchanged to deleteCartItem.
     */
    val id: String

    constructor(listener: HttpOnNextListener<BaseResponse<CartItemUpdateBean>>, id: String, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.id = id
        setBaseUrl(HttpManager.BASE_URL)
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CartItemUpdateBean>> {
        return retrofit.create(HttpService::class.java)
                .deleteCartItem(id)
    }
}
