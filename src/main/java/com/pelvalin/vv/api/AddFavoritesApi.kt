/*
 * Builds the add-favorites request for BaseApi: init sets HttpManager.BASE_URL as the base
 * address, and getObservable turns the Retrofit instance it receives into an HttpService proxy and
 * returns its addFavorites call, whose result goes to the required listener.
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

class AddFavoritesApi(listener: HttpOnNextListener<BaseResponse<AddFavoritesBean>>, val goods_id: String, val isDel: String, val id: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<AddFavoritesBean>>(listener, rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AddFavoritesBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        // The three constructor values pass through unchanged, in the order goods_id, isDel, id.
        return httpService.addFavorites(goods_id, isDel, id)
    }

}
