/*
 * A paged GET request on BASE_APP_URL where type and page become query values, e.g. type 2, page 1
 * gives messageList?type=2&page=1.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class MessageListBody(val type: Int, val page: Int): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_APP_URL + "messageInfo/messageList?type=" + type + "&page=" + page
    }

    override val method: Method get() {
        return Method.GET
    }
}
