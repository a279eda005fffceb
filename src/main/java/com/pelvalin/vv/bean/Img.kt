/*
 * A url and type pair whose Parcelable code @Parcelize generates from both constructor properties.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Img constructor(var url: String, var type: String) :
    Parcelable
