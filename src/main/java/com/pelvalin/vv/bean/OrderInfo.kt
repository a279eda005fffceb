/*
 * Parcelable order summary; Parcelize generates the parceling code.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * The two coupon fields are mutable and nullable, and default to empty strings when omitted.
 */
@Parcelize
data class OrderInfo(
        val display_goods_amount_exchange: String,
        val email: String,
        val goods_number: Int,
        val order_time: String,
        val order_track_id: String,
        var coupon_exchange:String?="",
        var coupon_code:String?="") : Parcelable
