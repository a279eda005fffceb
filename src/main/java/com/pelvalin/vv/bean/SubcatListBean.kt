/*
 * Groups a category's code, name, active flag, CatsInfo list and PricePoints into a Parcelable
 * that @Parcelize generates.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubcatListBean(
    val active: Boolean,
    val catsInfo: List<CatsInfo>,
    val code: String,
    val name: String,
    val pricePoints: PricePoints
): Parcelable
