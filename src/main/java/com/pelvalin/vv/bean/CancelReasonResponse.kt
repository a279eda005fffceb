/*
 * Holds two Paid lists, one under paid and one under unpaid.
 */
package com.pelvalin.vv.bean

data class CancelReasonResponse(
    val paid: ArrayList<Paid>,
    val unpaid: ArrayList<Paid>
)
