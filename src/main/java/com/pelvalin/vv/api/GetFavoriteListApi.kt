/*
 * Loads one page of the user's favorites. The page number feeds both the mothed path and the
 * HttpService.getFavoriteList call, so the two always carry the same page. isCache stays off, and
 * the result comes as BaseResponse of FavoriteListBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.FavoriteListBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetFavoriteListApi(listener: HttpOnNextListener<BaseResponse<FavoriteListBean>>, val page: Int,rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<FavoriteListBean>>(listener,rxAppCompatActivity) {
    init{
        isCache = false
        baseUrl = HttpManager.BASE_URL
        // page is interpolated into the path, so page 3 gives "api/v1/c0/user/favoritesList/3";
        // page is a val, so each further page needs a new instance.
        mothed = "api/v1/c0/user/favoritesList/$page"
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<FavoriteListBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.getFavoriteList(page)
    }

}
