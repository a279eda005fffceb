package com.pelvalin.vv.bean

/**
 * H5 页面的请求信息
 */
data class H5Data(
    val requestMethod: String,
    val requestParams: List<String>,
    val url: String
)
