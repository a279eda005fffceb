/*
 * A GET request for checkout success info, passing order_sn unchanged as the only query parameter.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class PaymentResultBody(val order_sn: String): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/payment/checkoutSuccessInfo?order_sn=" + order_sn
    }

    override val method: Method get() {
        return Method.GET
    }
}
