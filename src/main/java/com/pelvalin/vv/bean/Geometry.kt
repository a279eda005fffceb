/*
 * Holds lat and lng as doubles, and data-class equality compares both.
 */
package com.pelvalin.vv.bean

data class Geometry(
    val lat: Double,
    val lng: Double
)
