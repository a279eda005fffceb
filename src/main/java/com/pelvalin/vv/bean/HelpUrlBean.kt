package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 帮助页面的网络地址请求结果
 *
 * @property estimate 商品评估
 * @property payment 付款方式
 * @property pricacy 隐私政策
 * @property return_policy 退货政策
 * @property shipping 配送方式
 * @property terms 服务条款
 * @property user_safety 客户安全
 */
@Parcelize
data class HelpUrlBean(
    val estimate: String,
    val payment: String,
    val pricacy: String,
    val return_policy: String,
    val shipping: String,
    val terms: String,
    val user_safety: String
) : Parcelable
