/*
 * Holds one sub-category's filter, ordering, type and NativeConfig, which @Parcelize writes to a
 * Parcel for passing between Android components.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubCat(
    var catId: Int,
    var filter: String,
    var name: String,
    var orderBy: String,
    var type: Int,
    val nativeConfig: NativeConfig,
    val active: Boolean,
    val catName: String
): Parcelable
