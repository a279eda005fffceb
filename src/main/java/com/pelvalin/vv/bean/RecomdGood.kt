/*
 * Read-only record of one product, with its ids, description, image URL, keywords, market and shop
 * prices, and link.
 */
package com.pelvalin.vv.bean

data class RecomdGood(
    val cart_id: Int,
    val des: String,
    val id: Int,
    val imgUrl: String,
    val keywords: String,
    val market_price: Double,
    val shop_price: Double,
    val url: String,
    val urlName: String
)
