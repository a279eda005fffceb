/*
 * A GET request to the account ticket list path, carrying page and pageSize as constructor
 * properties.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class TicketListBody(val page: Int, val pageSize: Int): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "/api/v1/c0/account/getTicketList"
    }

    override val method: Method get() {
        return Method.GET
    }
}
