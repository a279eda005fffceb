/*
 * Pairs the js_key string with one MainCart value.
 */
package com.pelvalin.vv.bean

data class CartInfoBean(
    val js_key: String,
    val mainCart: MainCart
)
