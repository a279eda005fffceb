/*
 * Describes a parameterless GET to the payment preOrderSn path under HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetOrderSnBody() : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_URL}/api/v1/c0/payment/preOrderSn"

}
