/*
 * Requests the detail data of one product. goodId and color are kept as properties and fed into
 * the setMothed path during construction. getObservable then passes the same two values to
 * HttpService.getProductDetailData on a proxy created from the Retrofit instance it is given.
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

class GetProductDetailDataApi(listener: HttpOnNextListener<BaseResponse<ProductDetailBean>>, val goodId: String, val color: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductDetailBean>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // The braces stay in the result, so goodId "5" and color "red" give
        // "api/v1/c1/product/index/{5}/{red}".
        this.setMothed("api/v1/c1/product/index/{$goodId}/{$color}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductDetailBean>> {
        return retrofit.create(HttpService::class.java).getProductDetailData(goodId, color)
    }
}
