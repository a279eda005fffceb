/*
 * Asks HttpService.isFavoritedData whether product goodsId is favorited and sends the BaseResponse
 * of ProductIsFavoritedBean to the listener, with caching off.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import io.reactivex.Observable
import retrofit2.Retrofit

class IsFavoritedDataApi(listener: HttpOnNextListener<BaseResponse<ProductIsFavoritedBean>>,
                         val goodsId: String ,
                         rxAppCompatActivity: RxAppCompatActivity
): BaseApi<BaseResponse<ProductIsFavoritedBean>>(listener, rxAppCompatActivity) {

    init {
        setCache(false)
        baseUrl = HttpManager.BASE_URL
        // goodsId is already assigned when this runs, because constructor properties are set
        // before init blocks. For goodsId "42" the string is api/v1/c0/product/isFavorited/{42}/,
        // with the braces kept.
        setMothed("api/v1/c0/product/isFavorited/{${goodsId}}/")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProductIsFavoritedBean>> {
        return retrofit.create(HttpService::class.java).isFavoritedData(goodsId)
    }
}
