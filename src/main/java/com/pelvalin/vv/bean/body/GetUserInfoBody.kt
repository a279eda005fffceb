package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

/**
 * Fetches the signed-in user's info with a GET; the URL carries no parameters.
 */
class GetUserInfoBody: HttpRequestBody() {

    override fun getUrl(): String {
        return HttpManager.BASE_URL + "api/v1/c0/user/getUserInfo"
    }

    override fun getMethod(): Method {
        return Method.GET
    }
}
