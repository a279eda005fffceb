package com.pelvalin.vv.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so a category can travel in a Bundle.
 */
@Parcelize
data class CatBean (
    val catId:Int,
    val catName:String
):Parcelable
