/*
 * Holds an image, a name, a URL and a NativeConfig, all non-null and read-only.
 */
package com.pelvalin.vv.bean

data class Children(
        val img: String,
        val name: String,
        val nativeConfig: NativeConfig,
        val url: String
)
