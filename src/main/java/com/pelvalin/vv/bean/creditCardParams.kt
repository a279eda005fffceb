/*
 * Groups an integer type with api and url strings as read-only values.
 */
package com.pelvalin.vv.bean

data class creditCardParams(
    val type: Int,
    val api: String,
    val url: String
)
