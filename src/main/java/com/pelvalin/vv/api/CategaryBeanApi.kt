/*
 * Requests category sidebar data through the shared BaseApi flow. The constructor sets caching,
 * the base URL and the method path, and getObservable builds the call from HttpService once the
 * framework supplies Retrofit.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CategoryBean
import io.reactivex.Observable
import retrofit2.Retrofit

class CategaryBeanApi : BaseApi<BaseResponse<CategoryBean>> {
    constructor(listener: HttpOnNextListener<BaseResponse<CategoryBean>>, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        setCache(true)//该方法为使用缓存
        setBaseUrl(HttpManager.BASE_URL)
        // The method path has the fixed segment 2, and getCategoryData takes no arguments, so
        // every instance makes the same request.
        setMothed("api/v1/c1/common/siderBar/2/")
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CategoryBean>> {
        return retrofit.create(HttpService::class.java)
                .getCategoryData()
    }
}
