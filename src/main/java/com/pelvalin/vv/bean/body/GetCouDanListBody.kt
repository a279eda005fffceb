/*
 * Describes a GET for the add-on list. Code, catId and page go into the query in that order, so
 * code A, catId 5 and page 2 give ?code=A&catId=5&page=2.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetCouDanListBody(val code: String, //标记
                        val page: Int,
                        val catId: Int
) : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c0/cart/getAddOnList?code=$code&catId=$catId&page=$page"

}
