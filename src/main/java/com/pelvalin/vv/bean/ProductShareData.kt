/*
 * Holds share links and texts for each channel; every field defaults to an empty string.
 */
package com.pelvalin.vv.bean

data class ProductShareData(
    val fbUrl : String = "",
    val imgUrl : String = "",
    val mailBody : String = "",
    val mailSubject : String = "",
    val pinUrl : String = "",
    val twText : String = "",
    val twUrl : String = "",
    val url : String = "",
)
