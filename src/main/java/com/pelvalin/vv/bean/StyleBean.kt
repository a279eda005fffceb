/*
 * Mutable id, name and value strings that @Parcelize makes Parcelable for passing in Intents or
 * Bundles.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StyleBean(var id: String,
                     var name: String,
                     var value: String
) : Parcelable
