/*
 * Requests province data for one countryId. Unlike the other request classes in this document,
 * init calls neither setCache nor setMothed and only sets the base URL. getObservable forwards
 * countryId to getProvinceData.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProvinceDataBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetProvinceDataApi(listener: HttpOnNextListener<BaseResponse<ProvinceDataBean>>, val countryId: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ProvinceDataBean>>(listener, rxAppCompatActivity) {
    init {
        this.setBaseUrl(HttpManager.BASE_URL)
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ProvinceDataBean>> {
        // countryId reaches the service unchanged; no path string is prepared for it in this
        // class.
        return retrofit.create(HttpService::class.java).getProvinceData(countryId)
    }
}
