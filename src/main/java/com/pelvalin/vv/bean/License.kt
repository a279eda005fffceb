/*
 * Immutable pair of a name and a URL, both held as non-null strings.
 */
package com.pelvalin.vv.bean

data class License(
    val name: String,
    val url: String
)
