/*
 * Groups background and text colour strings with integer width and height.
 */
package com.pelvalin.vv.bean

data class StyleConf(
        val background: String,
        val height: Int,
        val textColor: String,
        val width: Int
)
