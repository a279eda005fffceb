/*
 * Data holder for a carrier's name and url strings, compared by value.
 */
package com.pelvalin.vv.bean

data class Carrier(
    val name: String,
    val url: String
)
