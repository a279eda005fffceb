/*
 * A Parcelable config holding a filter, native URL, type and optional gid.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NativeConfig(val filter:String,var nativeUrl:String,val type:Int,var gid:String?=null):Parcelable
