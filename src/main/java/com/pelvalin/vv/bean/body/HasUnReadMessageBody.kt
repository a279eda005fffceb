/*
 * A parameterless GET request for the unread-message check, built on HttpManager.BASE_APP_URL
 * rather than BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class HasUnReadMessageBody: HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_APP_URL + "messageInfo/isHasUnReadMessage"
    }

    override val method: Method get() {
        return Method.GET
    }
}
