/*
 * Pairs a creation time's text form with its Int Unix value.
 */
package com.pelvalin.vv.bean

data class Timestamp(
        val created_http: String,
        val created_unix: Int
)
