/*
 * Describes a POST that carries styles and goodsId. Unlike most bodies here, its URL is built on
 * HttpManager.BASE_APP_URL rather than BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class ArrivalNoticeBody(var styles: String,  var goodsId: Int) : HttpRequestBody() {

    override val method: Method
        get() = Method.POST

    override val url: String
        get() = "${HttpManager.BASE_APP_URL}messagePush/arrivalPush"

}
