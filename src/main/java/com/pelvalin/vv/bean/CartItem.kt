/*
 * One goods line in the cart; count is its only var, so quantity can change in place.
 */
package com.pelvalin.vv.bean

data class CartItem(
    val goodsId: Int,
    val imgUrl: String,
    val isInSale: Boolean,
    val isNew: Int,
    val name: String,
    val off: Int,
    val recId: Int,
    val market_price: String,
    val shop_price: String,
    val styles: Styles,
    val url: String,
    var count: Int
)
