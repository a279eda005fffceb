/*
 * Holds one string per platform, android and ios, both non-null and read-only.
 */
package com.pelvalin.vv.bean

data class VersionData(
    val android: String,
    val ios: String
)
