/*
 * Describes a parameterless GET for the home index data under HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetHomeDataBody : HttpRequestBody() {
    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c1/index/index"

    override val method: Method
        get() = Method.GET

}
