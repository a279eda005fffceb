/*
 * Parcelable holder of a nullable order_sn and goods_id, plus an is_disassemble integer.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Param(
    var order_sn: String?,
    var is_disassemble: Int,
    var goods_id: String?
) : Parcelable
