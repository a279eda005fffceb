/*
 * A GET request about one product, with goodsID inserted as a path segment and followed by a
 * trailing slash.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class IsFavoriteBody(val goodsID: String): HttpRequestBody() {
    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c0/product/isFavorited/" + goodsID + "/"
    }

    override val method: Method get() {
        return Method.GET
    }
}
