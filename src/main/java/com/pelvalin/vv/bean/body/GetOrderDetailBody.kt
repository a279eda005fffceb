/*
 * Describes a GET for one order's info. orderSn goes into the query next to a fixed isNewVersion=1
 * flag.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetOrderDetailBody(val orderSn: String) : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = HttpManager.BASE_URL + "api/v1/c0/order/getOrderInfo?orderSn=$orderSn&isNewVersion=1"

}
