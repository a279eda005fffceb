/*
 * Describes a parameterless GET to the order-status path under HttpManager.BASE_APP_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetOrderStatusBody : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_APP_URL}order/getOrderStatus"


}
