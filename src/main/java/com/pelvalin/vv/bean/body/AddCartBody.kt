/*
 * Describes a POST request that adds an item to the cart, at a path under HttpManager.BASE_URL.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.retrofit.http.HttpManager

/**
 * Only styles is required. Any argument left out falls back to one unit, no goods id or size,
 * custom "off", stock 999 and isAddOn 0.
 */
class AddCartBody(var styles: String, //sku
                  var goods_number: Int = 1, //数量
                  var goods_id: String = "", //商品id
                  var sizetype: String = "", //尺码
                  var custom: String = "off", //是否定制
                  var source: String = "",
                  var stock: Int = 999,
                  var isAddOn: Int = 0
) : HttpRequestBody() {
    override val method: Method
        get() = Method.POST

    override val url: String
        get() = HttpManager.BASE_URL + "api/v1/c0/cart/addCart"


}
