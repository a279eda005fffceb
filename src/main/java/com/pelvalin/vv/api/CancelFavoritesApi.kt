/*
 * Builds the remove-from-favorites request for one goods id: init sets HttpManager.BASE_URL, and
 * getObservable creates the HttpService proxy from the Retrofit it is given and returns
 * cancelFavorites(goods_id), whose result goes to the required listener.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.BaseResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class CancelFavoritesApi(listener: HttpOnNextListener<BaseResponse<AddFavoritesBean>>, val goods_id: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<AddFavoritesBean>>(listener, rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AddFavoritesBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        // The reply has the same BaseResponse of AddFavoritesBean type as the add-favorites
        // request.
        return httpService.cancelFavorites(goods_id)
    }

}
