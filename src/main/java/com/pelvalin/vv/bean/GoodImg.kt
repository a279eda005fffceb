/*
 * Image record whose isColorDefault and isDefault flags are stored as Int, not Boolean.
 */
package com.pelvalin.vv.bean

data class GoodImg(
    var colorEn: String,
    var isColorDefault: Int,
    var isDefault: Int,
    var url: String
)
