/*
 * Holds one point as a latitude and longitude pair of doubles.
 */
package com.pelvalin.vv.bean

data class Southwest(
    val lat: Double,
    val lng: Double
)
