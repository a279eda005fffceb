/*
 * Immutable token record that holds expiry both as one string and as numeric month and year.
 */
package com.pelvalin.vv.bean

data class CheckOutComBean(
    val bin: String,
    val expires_on: String,
    val expiry_month: Int,
    val expiry_year: Int,
    val last4: String,
    val token: String,
    val type: String
)
