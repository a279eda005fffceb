/*
 * Holds description strings and the canGoodsReview flag, both fixed after construction.
 */
package com.pelvalin.vv.bean

data class GoodsComment(
    val description: List<String>,
    val canGoodsReview: Boolean
)
