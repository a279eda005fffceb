/*
 * Parcelable record of a Param, a path and two integer type codes.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DirectInfo(
    var params: Param,
    var path: String,
    var type: Int,
    var message_type: Int
) : Parcelable
