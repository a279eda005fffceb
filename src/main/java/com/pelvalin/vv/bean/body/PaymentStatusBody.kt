package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

/**
 * Builds the same order_sn query as PaymentResultBody but against the paymentStatus path instead.
 */
class PaymentStatusBody(val order_sn: String): HttpRequestBody() {
    override fun getUrl(): String {
        return HttpManager.BASE_URL + "api/v1/c0/payment/paymentStatus?order_sn=" + order_sn
    }

    override fun getMethod(): Method {
        return Method.GET
    }
}
