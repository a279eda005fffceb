/*
 * Pairs a title with a list of ProductItemBean entries.
 */
package com.pelvalin.vv.bean

data class ProductHistoryBean(
    val products: List<ProductItemBean>,
    val title: String
)
