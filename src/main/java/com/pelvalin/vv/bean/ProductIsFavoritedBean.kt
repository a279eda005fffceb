/*
 * Carries a product's favorited value, which defaults to 0, along with coupon discount figures and
 * the list of coupons.
 */
package com.pelvalin.vv.bean

data class ProductIsFavoritedBean(
    var isFavorited: Int = 0,
    var newUserCouponDiscount: Double,
    var maxCouponCode: String,
    var maxDiscountValue: Double,
    var couponList: List<CouponsResponse.CouponInfo>

)
