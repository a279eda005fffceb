/*
 * A parameterless GET request whose URL is the cart free-shipping info path appended to
 * HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetTotalPriceBody: HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/cart/getFreeShippingInfo"
    }

    override val method: Method get() {
        return Method.GET
    }
}
