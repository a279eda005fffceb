/*
 * Describes a POST of a logistics review for orderSn. Rating defaults to 5 when the caller leaves
 * it out.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class CommitTrackReviewBody(val orderSn: String, val rating: Int = 5) : HttpRequestBody() {
    override val method: Method
        get() = Method.POST

    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c0/logistics/review"

}
