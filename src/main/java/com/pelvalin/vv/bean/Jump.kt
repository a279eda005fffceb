/*
 * Three read-only strings; data-class equality and hashCode use all three.
 */
package com.pelvalin.vv.bean

data class Jump(
    val currency: String,
    val lang: String,
    val ucid: String
)
