package com.pelvalin.vv.common.share

import android.graphics.Bitmap
import android.net.Uri

/**
 * 视频分享内容
 */
class RVideoContent {

    // 分享的视频
    lateinit var localVideoUrl: Uri

    // 视频网站地址
    var videoWebapgeUrl: String? = null

    // 分享的Title
    var title: String? = null

    // 分享的描述内容
    var quote: String? = null

    // 分享的缩略图片
    var thumbImage: Bitmap? = null
}
