/*
 * Coupon record whose is_select is a mutable Int, unlike its read-only strings.
 */
package com.pelvalin.vv.bean

data class CouponInfo(
    val code: String,
    val currency_code: String,
    val value2display:String,
    var is_select: Int,
)
