/*
 * Product card data with prices kept as strings; isRectangle defaults to 1 when omitted.
 */
package com.pelvalin.vv.bean

data class Product(
        val image: String,
        val marketPrice: String, //原价
        val shopPrice: String,
        val url: String,
        val goodsId: String,
        val isRectangle: Int = 1,
        val goodsImg: String //图片
)
