/*
 * A GET request to the payment status path, with order_sn appended unchanged as its query value.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class PaymentStatusBody(val order_sn: String): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/payment/paymentStatus?order_sn=" + order_sn
    }

    override val method: Method get() {
        return Method.GET
    }
}
