/*
 * Describes a navigation entry by name, URL, NativeConfig and a list of Children.
 */
package com.pelvalin.vv.bean

data class SubnavBean(
    val children: List<Children>,
    val name: String,
    val nativeConfig: NativeConfig,
    val url: String
)
