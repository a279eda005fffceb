package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.HomeLeftDrawBean
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Loads the side bar data (languages, currencies, countries) through getSideBarData.
 */
class SideBarBeanApi : BaseApi<BaseResponse<HomeLeftDrawBean>> {
    constructor(listener: HttpOnNextListener<BaseResponse<HomeLeftDrawBean>>, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        // Caching is on, like the category side bar.
        setCache(true)
        setBaseUrl(HttpManager.BASE_URL)
        setMothed("api/v1/c1/common/siderBar/1/")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<HomeLeftDrawBean>> {
        return retrofit.create(HttpService::class.java)
                .getSideBarData()
    }
}
