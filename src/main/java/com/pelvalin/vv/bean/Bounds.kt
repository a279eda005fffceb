/*
 * Pairs a Northeast and a Southwest value as one bounds object.
 */
package com.pelvalin.vv.bean

data class Bounds(
    val northeast: Northeast,
    val southwest: Southwest
)
