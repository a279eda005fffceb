/*
 * Immutable data class of four integers: apparent, astronomical, civil and nautical.
 */
package com.pelvalin.vv.bean

data class Rise(
        val apparent: Int,
        val astronomical: Int,
        val civil: Int,
        val nautical: Int
)
