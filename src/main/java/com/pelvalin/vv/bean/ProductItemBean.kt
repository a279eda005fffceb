/*
 * Holds one item's id, image and price; isRectangle and isOnSale default to 1.
 */
package com.pelvalin.vv.bean

data class ProductItemBean(
    val goodsId: String,
    val goodsImg: String,
    val shopPrice: String,
    val isRectangle: Int = 1,
    val isOnSale: Int = 1
)
