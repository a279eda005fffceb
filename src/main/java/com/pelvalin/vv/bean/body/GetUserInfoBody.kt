/*
 * A parameterless GET request that resolves to the user info path under HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetUserInfoBody: HttpRequestBody() {

    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/user/getUserInfo"
    }

    override val method: Method get() {
        return Method.GET
    }
}
