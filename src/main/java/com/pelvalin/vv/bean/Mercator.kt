/*
 * Immutable pair of x and y coordinates, both stored as Double.
 */
package com.pelvalin.vv.bean

data class Mercator(
    val x: Double,
    val y: Double
)
