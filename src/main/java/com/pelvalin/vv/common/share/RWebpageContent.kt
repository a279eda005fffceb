/*
 * Webpage share content; only webpageUrl has no default and must be set before use.
 */
package com.pelvalin.vv.common.share

import android.graphics.Bitmap

/**
 * 网页分享内容
 */
class RWebpageContent {

    lateinit var webpageUrl: String

    var title: String = ""

    /**
     * Defaults to empty rather than null, so readers need no null check.
     */
    var quote: String = ""

    var hashTag: String? = null

    // 缩略图的Bitmap
    var thumbImage: Bitmap? = null

    // 缩略图的url
    var thumbImageUrl: String = ""

}
