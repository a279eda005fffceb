/*
 * Same four string fields as Favorite, but each is a reassignable var.
 */
package com.pelvalin.vv.bean

data class FavoriteBean(
    var goods_thumb: String,
    var goods_url: String,
    var name: String,
    var price: String
)
