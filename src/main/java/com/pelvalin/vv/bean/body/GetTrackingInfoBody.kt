/*
 * A GET request for one order's logistics entries, with orderSn placed unchanged into the query
 * string.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetTrackingInfoBody(val orderSn: String): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/logistics/getList?orderSn=" + orderSn
    }

    override val method: Method get() {
        return Method.GET
    }
}
