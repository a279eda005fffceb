/*
 * Pairs a push message's direct_info with an image string; neither has a default.
 */
package com.pelvalin.vv.bean

data class PushMessageBean(
    var direct_info: String,
    var img: String,
)
