/*
 * Pairs an integer code with a message string as immutable data.
 */
package com.pelvalin.vv.bean

data class Status(
        val code: Int,
        val message: String
)
