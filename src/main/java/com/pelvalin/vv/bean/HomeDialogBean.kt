/*
 * Holds dialog fields, where width and height are strings rather than numbers.
 */
package com.pelvalin.vv.bean

data class HomeDialogBean(
    val height: String,
    val image: String,
    val type: Int,
    val url: String,
    val width: String,
    val isLogin: Int // 是否是登录弹框数据
)
