/*
 * Parcelable data class wrapping one string, so it can travel in an Intent or Bundle.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchResultBean(
        val data:String
): Parcelable
