/*
 * A Parcelable holder of a respondents string and a reassignable list of BaseMode panels.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class StatisticsBean(val respondents: String,
                     var size_panel: List<BaseMode>) : Parcelable
