package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

/**
 * Uses BASE_APP_URL rather than BASE_URL, as all messageInfo requests here do.
 */
class HasUnReadMessageBody: HttpRequestBody() {
    override fun getUrl(): String {
        return HttpManager.BASE_APP_URL + "messageInfo/isHasUnReadMessage"
    }

    override fun getMethod(): Method {
        return Method.GET
    }
}
