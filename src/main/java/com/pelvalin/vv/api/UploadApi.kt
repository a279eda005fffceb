/*
 * Sends a list of multipart parts to uploadUrl with HttpService.upload and reads the reply as
 * UploadResponse.
 */
package com.pelvalin.vv.api

import com.pelvalin.vv.base.constant.Host
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.api.BaseApi
import com.pelvalin.vv.api.service.HttpService
import com.pelvalin.vv.bean.UploadResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.Retrofit

class UploadApi(val uploadUrl:String,val list:List<MultipartBody.Part>,rxAppCompatActivity: RxAppCompatActivity):BaseApi<UploadResponse>(rxAppCompatActivity) {
    override fun getObservable(retrofit: Retrofit): Observable<UploadResponse> {
        // Note the argument order: the parts list comes first and uploadUrl second.
        return retrofit.create(HttpService::class.java).upload(list,uploadUrl)
    }
    init {
        // The base address comes from Host.outside applied to a fixed upload host, not from
        // HttpManager.BASE_URL.
        baseUrl = Host.outside("https://upload.store.example/")
    }
}
