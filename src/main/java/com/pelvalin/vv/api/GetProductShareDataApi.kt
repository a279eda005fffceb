/*
 * Requests share data for one product. goodsId is the only input: init uses it once for the
 * setMothed path, and getObservable uses it again to obtain BaseResponse<ProductShareData> from
 * HttpService.getProductShareData.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductShareData
import io.reactivex.Observable
import retrofit2.Retrofit

class GetProductShareDataApi(listener: HttpOnNextListener<BaseResponse<ProductShareData>>, val goodsId: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProductShareData>>(listener, rxAppCompatActivity) {
    init {
        this.setCache(false)
        this.setBaseUrl(HttpManager.BASE_URL)
        // goodsId "4" yields "api/v1/c1/product/share/{4}", with the braces kept.
        this.setMothed("api/v1/c1/product/share/{$goodsId}")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductShareData>> {
        return retrofit.create(HttpService::class.java).getProductShareData(goodsId)
    }
}
