/*
 * Immutable record pairing an integer id with name and url strings.
 */
package com.pelvalin.vv.bean

data class Country(
    val id: Int,
    val name: String,
    val url: String
)
