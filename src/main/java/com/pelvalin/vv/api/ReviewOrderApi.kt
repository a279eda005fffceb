/*
 * Describes a request for HttpManager. It fixes the base URL, and getObservable turns the Retrofit
 * instance that HttpManager builds into the HttpService call for orders awaiting review.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ReviewOrder
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Loads the orders waiting for a review; it takes no request parameters.
 */
class ReviewOrderApi(rxAppCompatActivity: RxAppCompatActivity) : BaseApi<BaseResponse<ReviewOrder>>(rxAppCompatActivity) {
    init {
        // BASE_URL is copied here at construction; HttpManager reads it back when the call is
        // built.
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<ReviewOrder>> {
        return retrofit.create(HttpService::class.java).getReviewOrder()
    }
}
