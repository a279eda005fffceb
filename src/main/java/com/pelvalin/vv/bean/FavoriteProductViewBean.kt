/*
 * Immutable data class holding one product's name, thumbnail URL, price text and URL, compared by
 * value.
 */
package com.pelvalin.vv.bean

data class FavoriteProductViewBean(
    val goods_name: String,
    val goods_thumb_url: String,
    val shop_price: String,
    val url: String
) {

}
