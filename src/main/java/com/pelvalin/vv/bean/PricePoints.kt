/*
 * Parcelable pair of Float bounds, max and min, describing a price range.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PricePoints(val max:Float,val min:Float):Parcelable
