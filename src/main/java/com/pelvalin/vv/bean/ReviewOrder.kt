/*
 * Immutable value holding an order_sn with its can_review and isDisassemble flags.
 */
package com.pelvalin.vv.bean

data class ReviewOrder(
        val can_review: Boolean,
        val order_sn: String,
        val isDisassemble: Boolean
)
