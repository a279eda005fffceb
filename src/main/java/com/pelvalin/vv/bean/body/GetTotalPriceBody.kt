package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

/**
 * Requests free-shipping info with a GET; this request adds no query parameters to the URL.
 */
class GetTotalPriceBody: HttpRequestBody() {
    override fun getUrl(): String {
        return HttpManager.BASE_URL + "api/v1/c0/cart/getFreeShippingInfo"
    }

    override fun getMethod(): Method {
        return Method.GET
    }
}
