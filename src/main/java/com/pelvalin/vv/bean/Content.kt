/*
 * Groups image, text and url strings with one NativeConfig, all non-null.
 */
package com.pelvalin.vv.bean

data class Content(
    val image: String,
    val text: String,
    val url: String,
    val nativeConfig: NativeConfig
)
