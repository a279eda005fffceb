/*
 * Sends a checkout request body to a base URL from Host.outside instead of HttpManager.BASE_URL.
 * The listener receives the CheckOutComBean result directly, with no BaseResponse wrapper.
 */
package com.pelvalin.vv.api

import com.pelvalin.vv.base.constant.Host
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.CheckOutComBean
import com.pelvalin.vv.bean.CheckOutRequestBean
import io.reactivex.Observable
import retrofit2.Retrofit

class GetCheckOutComApi : BaseApi<CheckOutComBean> {
    /**
     * Request body built by the caller and passed unchanged to getCheckOutCom.
     */
    val body: CheckOutRequestBean

    constructor(listener: HttpOnNextListener<CheckOutComBean>, body: CheckOutRequestBean, rxAppCompatActivity: RxAppCompatActivity) : super(listener, rxAppCompatActivity) {
        this.body = body
        //该方法为使用缓存
        setCache(false)
        setBaseUrl(Host.outside("https://api.checkout.com/"))
    }

    /**
     * Builds the call from HttpService with a fixed key string and the stored body; this method
     * neither reads nor changes the body.
     */
    override fun getObservable(retrofit: Retrofit): Observable<CheckOutComBean> {
        return retrofit.create(HttpService::class.java)
                .getCheckOutCom("pk_YOUR_PUBLIC_KEY", body)
    }
}
