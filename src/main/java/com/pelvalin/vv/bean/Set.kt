/*
 * Groups four named integer values into one immutable value object.
 */
package com.pelvalin.vv.bean

data class Set(
    val apparent: Int,
    val astronomical: Int,
    val civil: Int,
    val nautical: Int
)
