/*
 * Holds a count, a title and a product list that can be edited in place.
 */
package com.pelvalin.vv.bean

data class HotProductBean(
    val num: Int,
    val products: MutableList<ProductItemBean>,
    val title: String
)
