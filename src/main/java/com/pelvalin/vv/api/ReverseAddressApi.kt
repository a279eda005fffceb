package com.pelvalin.vv.api

import com.pelvalin.vv.base.constant.Host
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.ReverseAddressResponse
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Looks up the place at address ("lat,lng") with the reverse geocoder, which is not the shop
 * server, so the reply is a bare ReverseAddressResponse.
 */
class ReverseAddressApi(val address: String, rxAppCompatActivity: RxAppCompatActivity) : BaseApi<ReverseAddressResponse>(rxAppCompatActivity) {
    /**
     * Retrofit requires the base URL that Host.outside returns to end with "/".
     */
    init {
        // The geocoder has its own host, not HttpManager.BASE_URL.
        baseUrl = Host.outside("https://geocode.store.example/")
    }

    /**
     * address goes out unchanged as the q value, for example "48.85,2.35".
     */
    override fun getObservable(retrofit: Retrofit): Observable<ReverseAddressResponse> {
        return retrofit.create(HttpService::class.java).reverseAddress(mapOf("q" to address))
    }
}
