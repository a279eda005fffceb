/*
 * Holds one user's profile snapshot as an immutable value that can be passed between Android
 * components: basket and favourite counts, coupons, time-window fields, and new-user coupon flags.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfoBean(
    val code: Int,
    val coupons: List<String>,
    val end_time: Long,
    val end_time_day: String,
    val end_time_txt: String,
    val favoriteGoodsTotal: Int,
    val hashed_user_email: String,
    val lang_code: String,
    val now_time: Long,
    val shoppingCartGoodsTotal: Int,
    val start_time_day: String,
    val start_time_txt: String,
    val user: String,
    val user_email: String,
    val user_id: String,
    val user_name: String,
    val activityDiffTime:Long,//时间差
    val slogan:String,
    val isAppUser:Int,
    val isAPPNerUser:Int,//是否\new-user页面用户
    val isCollectNewUserCoupon:Int,//是否领取\new-user优惠券
    val couponFlushCacheTime:String,//领取new-user优惠券使用记录过期时间
    val newUserCouponDiscount:Int//new-user优惠券折扣

): Parcelable
