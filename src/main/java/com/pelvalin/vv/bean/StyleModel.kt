/*
 * Holds one style variant's colour, images, link, price text and Int flags as mutable fields.
 */
package com.pelvalin.vv.bean

data class StyleModel(
    var color: String, var goodsImg: String, var goodsUrl: String, var styleImg: String,
    var valueEn: String, var isSale: Int,
    var shopPrice: String, var off: Int, var isSelected: Int
)
