/*
 * Holds one product's prices, image, sale markers and style options, as filled from JSON by
 * fastjson.
 */
package com.pelvalin.vv.bean

import com.alibaba.fastjson.annotation.JSONField

data class ProductBean(
    var discount: Int,
    var id: String,
    var image: String,
    var isSale: Int,
    var isGoodSale: Int,
    var marketPrice: String,
    var shopPrice: String,
    var style: List<StyleModel> = ArrayList(),
    var url: String,
    @JSONField(deserialize = false)
    var selectStylePos: Int = -1,
    var isRectanglePic: Int = 1
)
