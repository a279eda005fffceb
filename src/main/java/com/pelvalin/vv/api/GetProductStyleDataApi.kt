/*
 * Fetches style configuration for one goods id, decoded into the same ProductDetailBean response
 * type that the detail request uses. init sets caching off, the base URL and a cart path.
 * getObservable forwards goods_id to getProductStyleData.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductDetailBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetProductStyleDataApi(listener: HttpOnNextListener<BaseResponse<ProductDetailBean>>, val goods_id: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductDetailBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // goods_id "8" gives "api/v1/c0/cart/getGoodsStyleConfig/?goods_id={8}", with the braces
        // kept around the value.
        this.setMothed("api/v1/c0/cart/getGoodsStyleConfig/?goods_id={$goods_id}")

    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductDetailBean>> {
        return retrofit.create(HttpService::class.java).getProductStyleData(goods_id)
    }
}
