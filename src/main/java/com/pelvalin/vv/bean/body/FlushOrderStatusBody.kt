/*
 * Describes a POST with no fields to the flush-order-status path under HttpManager.BASE_APP_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class FlushOrderStatusBody : HttpRequestBody() {
    override val method: Method
        get() = Method.POST

    override val url: String
        get() = "${HttpManager.BASE_APP_URL}order/flushOrderStatus"


}
