/*
 * A mutable url and type pair with generated equals, hashCode and copy, but not Parcelable.
 */
package com.pelvalin.vv.bean

data class ImgInfo(
    var url: String,
    var imgType: String
)
