/*
 * Read-only record of a product's thumbnail, link, name and price, all as strings.
 */
package com.pelvalin.vv.bean

data class Favorite(
    val goods_thumb: String, val goods_url: String,
    val name: String, val price: String
)
