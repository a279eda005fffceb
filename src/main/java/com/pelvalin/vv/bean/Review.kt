/*
 * Mutable holder for one review's text, images, author name, score, time and BaseMode lists.
 */
package com.pelvalin.vv.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class Review(
        var content:String, //feedback content
        var images:List<String>, //图片
        var userName:String,
        var score:Double,
        var addTime:String,
        var size_info:List<BaseMode>,
        var investigation:List<BaseMode>,
        var recommend:String
): Parcelable
