/*
 * Pairs a Boolean result with an orderSn string, and both are required.
 */
package com.pelvalin.vv.bean

data class ConfirmOrderResponse(
    val result: Boolean,
    val orderSn: String
)
