package com.pelvalin.vv.bean

/**
 * One tile of a home banner: an image with its link (url or nativeConfig), or a product
 * (goodsId, goodsImg, shopPrice, isRectangle). showActivityLabel 1 draws the activity badge.
 */
data class Config(
    val url: String,
    val image: String,
    val nativeConfig: NativeConfig?,
    val showActivityLabel: Int,
    val goodsImg: String,
    val isRectangle: Int,
    val shopPrice: String,
    val goodsId: String
)
