/*
 * Pairs a Rise value with a Set value, both required and non-null.
 */
package com.pelvalin.vv.bean

data class Sun(
    val rise: Rise,
    val set: Set
)
