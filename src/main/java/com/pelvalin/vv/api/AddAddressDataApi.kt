package com.pelvalin.vv.api

import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.AddAddressRequest
import com.pelvalin.vv.bean.AddAddressResponse
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.utils.FastJsonUtil
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * Request wrapper that sends an address to the server; the result arrives as a BaseResponse
 * carrying AddAddressResponse, at the listener when one is given (doHttpDeal), else at the
 * BaseObserver that runs it.
 */
class AddAddressDataApi @JvmOverloads constructor(val request: AddAddressRequest, rxAppCompatActivity: RxAppCompatActivity, listener: HttpOnNextListener<BaseResponse<AddAddressResponse>>? = null) : BaseApi<BaseResponse<AddAddressResponse>>(listener, rxAppCompatActivity) {
    init {
        baseUrl = HttpManager.BASE_URL
    }

    override fun getObservable(retrofit: Retrofit): Observable<BaseResponse<AddAddressResponse>> {
        // The request is serialised to JSON and read back as a map so each field goes out as its
        // own parameter.
        var params = FastJsonUtil.toMap(JsonUtils.toJson( request))

        val httpService = retrofit.create(HttpService::class.java)
        // Despite the class name, this calls the updateAddress endpoint.
        return httpService.updateAddress(params)
    }


}
