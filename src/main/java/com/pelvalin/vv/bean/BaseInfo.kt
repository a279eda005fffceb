/*
 * Holds gallery post details: author nick, post time, share link, comment and favourite state.
 */
package com.pelvalin.vv.bean

data class BaseInfo(
    val galleryId: String,
    val nick: String,
    val postTime: String,
    val shareUrl: String,
    val comment: String,
    val favourite: Int,
    val isFavourite: Boolean
)
