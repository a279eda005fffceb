/*
 * A GET request for product detail, with goodsID and color as consecutive path segments; the
 * getter re-reads both on each access.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

class ProductDetailBody(var goodsID: String, var color: String) : HttpRequestBody() {

    override val url: String get() {
        return HttpManager.BASE_URL + "api/v1/c1/product/index/" + goodsID + "/" + color
    }

    override val method: Method get() {
        return Method.GET
    }

}
