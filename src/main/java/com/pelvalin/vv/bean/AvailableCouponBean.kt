package com.pelvalin.vv.bean

/**
 * Coupons offered to the user; iscollected 1 means they are already collected.
 */
data class AvailableCouponBean(
    val coupons: List<CouponsResponse.CouponInfo>,
    val iscollected: Int
)
