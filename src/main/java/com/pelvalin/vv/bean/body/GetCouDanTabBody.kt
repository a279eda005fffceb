/*
 * Describes a GET for the add-on tabs. The restFee string is inserted as given as the single query
 * value.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class GetCouDanTabBody(val restFee: String) : HttpRequestBody() {
    override val method: Method
        get() = Method.GET

    override val url: String
        get() = "${HttpManager.BASE_URL}api/v1/c0/cart/getAddOnTab?restFee=$restFee"

}
