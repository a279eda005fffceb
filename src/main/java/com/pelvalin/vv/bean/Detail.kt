/*
 * Mutable name/value pair whose two non-null strings can be reassigned.
 */
package com.pelvalin.vv.bean

data class Detail(
    var name: String,
    var value: String
)
