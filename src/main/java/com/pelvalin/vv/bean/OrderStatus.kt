/*
 * Wraps a single Int status; being a data class, equality compares that value.
 */
package com.pelvalin.vv.bean

data class OrderStatus(val status: Int)
