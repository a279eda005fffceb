/*
 * Carries a single integer payStatus, a separate type from PayResultBean's status.
 */
package com.pelvalin.vv.bean

data class PaymentStatusBean(
        val payStatus: Int
)
