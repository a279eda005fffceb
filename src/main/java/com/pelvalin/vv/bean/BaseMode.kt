/*
 * Parcelable string key/value pair; @Parcelize generates the parceling code.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class BaseMode(val key: String, val value: String) : Parcelable
