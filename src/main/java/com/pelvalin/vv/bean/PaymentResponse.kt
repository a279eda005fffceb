/*
 * Wraps a list of Payment entries held in a mutable java.util.ArrayList.
 */
package com.pelvalin.vv.bean

import java.util.ArrayList

data class PaymentResponse(
        val payments: ArrayList<Payment>
)
