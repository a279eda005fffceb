/*
 * A POST request on BASE_APP_URL for the message read status, holding message_id and
 * is_fcm_message_id, which defaults to 0.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class UpdateMessageStatusBody(val message_id: String, var is_fcm_message_id: Int = 0): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_APP_URL + "messageInfo/updateMessageReadStatus"
    }

    override val method: Method get() {
        return Method.POST
    }
}
