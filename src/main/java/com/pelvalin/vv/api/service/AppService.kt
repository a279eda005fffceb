/*
 * Retrofit GET for version data; its leading slash resolves the path from the host root.
 */
package com.pelvalin.vv.api.service

import com.pelvalin.vv.bean.VersionBean

import io.reactivex.Observable

import retrofit2.http.GET

interface AppService {
    //更新版本信息
    @GET("/api/v1/c0/common/getVersion")
    fun getUpdateConfig(): Observable<VersionBean>
}
