/*
 * Describes a time zone: names, offset in seconds and as text, DST flag.
 */
package com.pelvalin.vv.bean

data class Timezone(
        val name: String,
        val now_in_dst: Int,
        val offset_sec: Int,
        val offset_string: String,
        val short_name: String
)
