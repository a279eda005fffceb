/*
 * An Int key paired with a String value; @Parcelize generates the Parcelable code so instances can
 * go into Bundles or Intents.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Paid(val key:Int,val value:String):Parcelable
