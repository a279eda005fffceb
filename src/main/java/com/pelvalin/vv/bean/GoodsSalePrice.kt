package com.pelvalin.vv.bean

/**
 * 指定款式组合的售价
 */
data class GoodsSalePrice(
    var filterStyles: MutableList<String>,
    var shopPrice: Double
)
