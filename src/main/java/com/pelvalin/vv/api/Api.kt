package com.pelvalin.vv.api

import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.AppService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services used through VVBasePresenter (which applies the schedulers itself).
 */
class Api private constructor() {

    /**
     * Built on each read against the current HttpManager.BASE_URL host (AppService paths are
     * root-relative), on the client that keeps the app's cookies.
     */
    val appService: AppService
        get() = Retrofit.Builder()
                .baseUrl(HttpManager.BASE_URL)
                .client(HttpManager.getInstance().client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppService::class.java)

    companion object {
        // lazy is synchronized by default, so one Api exists per process. Each read of appService
        // still builds a new Retrofit and service.
        private val api: Api by lazy { Api() }

        fun getInstance(): Api = api
    }
}
