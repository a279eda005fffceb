/*
 * Parcelable description of one payment method: its id, code and display name as strings, with
 * discount and selection state as integers.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Payment(
        val discount: Int,      //折扣
        val is_select: Int,     //是否被选中
        val payment_code: String,   //支付名称的代码
        val payment_id: String, //支付方式id
        val payment_name: String    //支付名称
): Parcelable
