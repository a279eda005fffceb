/*
 * Builds the order-commit request from six strings: address, shipping, payment, coupon code, order
 * tracking and pre-order values. The init block points it at BASE_URL with isCache off.
 * getObservable forwards all six to HttpService.commitOrderData, giving a stream of BaseResponse
 * wrapping a CommitOrderResultBean.
 */
package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CommitOrderResultBean

import io.reactivex.Observable

import retrofit2.Retrofit

class GetCommitOrderDataApi(listener: HttpOnNextListener<BaseResponse<CommitOrderResultBean>>, val address_id:String,
                            val shipping:String, val payment_id:String, val coupon_code:String,
                            val order_track_id:String, val pre_order_sn:String, rxAppCompatActivity: RxAppCompatActivity)
    : BaseApi<BaseResponse<CommitOrderResultBean>>(listener,rxAppCompatActivity) {
    init{
        isCache = false
        baseUrl=HttpManager.BASE_URL
    }

    /**
     * Every argument is a String, so this order must match commitOrderData's parameter order
     * exactly; the compiler cannot catch a swap such as payment_id for coupon_code.
     */
    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<CommitOrderResultBean>> {
        val httpService = retrofit.create(HttpService::class.java)
        return httpService.commitOrderData(address_id,shipping,payment_id,coupon_code,order_track_id,pre_order_sn)
    }
}
