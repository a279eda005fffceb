/*
 * Pairs a numeric code and message with a VersionData payload, all read-only.
 */
package com.pelvalin.vv.bean

data class VersionBean(
    val code: Int,
    val `data`: VersionData,
    val msg: String
)
