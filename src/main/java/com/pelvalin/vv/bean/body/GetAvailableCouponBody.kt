/*
 * Describes a GET for the coupon index list. It takes no parameters, so every instance targets the
 * same URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetAvailableCouponBody() : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c0/coupon/indexList"

}
