/*
 * A parameterless GET request to the coupon collect path under HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class ReceiveCouponsBody: HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/coupon/collect"
    }

    override val method: Method get() {
        return Method.GET
    }
}
