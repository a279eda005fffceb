/*
 * Parcelable holder whose fields are all var with defaults, so it can be built with no arguments:
 * code starts at -1 and bonus at "0.0".
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckCouponResultBean(
    var bonus: String = "0.0",
    var ccat: String = "",
    var ccct: String = "",
    var code: Int = -1,
    var msg: String = "",
    var selectCouponCode: String = "",
    var selectCouponName: String = ""
) : Parcelable
