/*
 * Models a coupon-list response whose payload splits coupons into expired, used and valid lists,
 * with each nested type made Parcelable through @Parcelize.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class CouponsResponse : BaseResponse<CouponsResponse.Data>() {

    @Parcelize
    data class Data(
        val expireCoupons: ArrayList<CouponInfo>,

        val usedCoupons: ArrayList<CouponInfo>,

        val validCoupons: ArrayList<CouponInfo>
    ) : Parcelable

    /**
     * is_select is the only var and defaults to 0, so a selection flag can be set on an existing
     * instance.
     */
    @Parcelize
    data class CouponInfo(
        val code: String,

        val discountMessage: List<DiscountMessage>,

        val expireDate: String,

        val status: Int,

        val valueDisplay: String,

        var is_select: Int = 0,

        val type: String,

        //满足多少可用
        val minMum: Double,

        //优惠券面值
        val value: Double
    ) : Parcelable

    @Parcelize
    data class DiscountMessage(
        val key: String,

        val value: String
    ) : Parcelable
}
