/*
 * Cart totals after an update; money amounts are strings, and only max_num may be reassigned.
 */
package com.pelvalin.vv.bean

data class CartItemUpdateBean(
    val item_total: Int,
    val saved_all: String,
    val total_amount: String,
    val total_market_amount: String,
    val total_price: String,
    var max_num: Int,
    val toast: String
)
