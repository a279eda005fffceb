/*
 * Immutable data holder grouping num, a Product list and text.
 */
package com.pelvalin.vv.bean

data class BestSellBean(
    val num: Int,
    val products: List<Product>,
    val text: String
)
