/*
 * Data holder wrapping a single url string, compared by value.
 */
package com.pelvalin.vv.bean

data class CartBannerBean(
    val url: String
)
