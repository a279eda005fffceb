/*
 * Holds an image reference together with its width and height as doubles.
 */
package com.pelvalin.vv.bean

data class ActivityLabel(
    val height: Double,
    val image: String,
    val width: Double
)
