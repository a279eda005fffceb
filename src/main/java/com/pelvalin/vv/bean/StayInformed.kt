/*
 * Holds blog and twitter strings in an immutable data class.
 */
package com.pelvalin.vv.bean

data class StayInformed(
        val blog: String,
        val twitter: String
)
