/*
 * Data holder wrapping one status integer; equality compares that value.
 */
package com.pelvalin.vv.bean

data class CancelOrderResponse(
    val status: Int
)
