/*
 * Immutable record of an id, a name and an active flag, made Parcelable through Parcelize.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CatsInfo(
    val active: Boolean,
    val catId: Int,
    val catName: String
) : Parcelable
