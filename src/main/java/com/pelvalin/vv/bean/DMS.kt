/*
 * Holds lat and lng as two read-only Strings, with no numeric parsing or range check here.
 */
package com.pelvalin.vv.bean

data class DMS(
    val lat: String,
    val lng: String
)
