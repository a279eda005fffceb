/*
 * Wraps a single integer pay result status.
 */
package com.pelvalin.vv.bean

data class PayResultBean(
        val status: Int
)
