/*
 * Describes a GET request for the account index endpoint, with a URL built on
 * HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class AccountInfoBody : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = HttpManager.BASE_URL + "api/v1/c1/account/index/"

}
