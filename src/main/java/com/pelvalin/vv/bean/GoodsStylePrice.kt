package com.pelvalin.vv.bean

/**
 * 商品定制化加价
 */
data class GoodsStylePrice(
    var filterStyles: MutableList<String>,
    var plusPrice: Double
)
