/*
 * Builds the add-to-cart request: init turns caching off, sets HttpManager.BASE_URL and records a
 * method path through setMothed, then getObservable serialises the styles list to JSON and hands
 * it, with the other AddCartRequestBean fields, to HttpService.addToBag, the result reaching the
 * listener.
 */
package com.pelvalin.vv.api

import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.AddCartRequestBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class AddToBagApi(listener: HttpOnNextListener<BaseResponse<AddToBagBean>>, val requestBean: AddCartRequestBean, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<AddToBagBean>>(listener, rxAppCompatActivity) {
    init {
        setCache(false)
        setBaseUrl(HttpManager.BASE_URL)
        setMothed("api/v1/c0/cart/addCart")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AddToBagBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        // Only styles is converted, with Gson, to a JSON string; every other field of requestBean
        // is passed to addToBag as it stands.
        val styles = Gson().toJson(requestBean.styles)
        return httpService.addToBag(styles, requestBean.goods_number, requestBean.goods_id, requestBean.sizetype, requestBean.custom, requestBean.source, requestBean.stock, requestBean.isAddOn)
    }

}
