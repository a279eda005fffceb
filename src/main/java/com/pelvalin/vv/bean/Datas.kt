/*
 * Groups data_str, filetype_str and size_str as read-only Strings, so size_str stays text rather
 * than a number.
 */
package com.pelvalin.vv.bean

data class Datas(
    val data_str: String,
    val filetype_str: String,
    val size_str: String
)
