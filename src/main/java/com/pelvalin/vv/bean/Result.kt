package com.pelvalin.vv.bean

/**
 * One place of a reverse geocoder reply; components holds its country, state and city.
 */
data class Result(
    val bounds: Bounds,
    val components: Components,
    val confidence: Int,
    val formatted: String,
    val geometry: Geometry
)
