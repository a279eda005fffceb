/*
 * Fetches banner data: getObservable creates the HttpService proxy from the Retrofit it is given
 * and returns getBannerData for listType and the nullable key, while the class itself sets no base
 * address and takes no listener.
 */
package com.pelvalin.vv.api

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BannerDataResponse
import io.reactivex.Observable
import retrofit2.Retrofit

class BannerDataApi(activity: BaseActivity, val listType: String, val key: String?) : BaseApi<BannerDataResponse>(activity) {
    override fun getObservable(retrofit: Retrofit?): Observable<BannerDataResponse> {
        val httpService = retrofit!!.create(HttpService::class.java)
        return httpService.getBannerData(listType, key)
    }
}
