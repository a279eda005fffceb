/*
 * Pairs a pixel size with its density, and dp is derived at construction; for example, 1080 / 2.75
 * ≈ 392.7.
 */
package com.pelvalin.vv.expansion

data class ScreenData(val px: Int, val density: Float) {
    var dp = px / density
}
