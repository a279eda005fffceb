package com.pelvalin.vv.common.share

import android.graphics.Bitmap

/**
 * 图片分享内容
 */
class RImageContent {

    // 分享的链接
    var webpageUrl: String? = null

    // 分享的标题
    var title: String? = null

    // 分享的描述 Whatsapp
    var quote: String? = null

    // 分享的图片
    lateinit var image: Bitmap

    // 分享的图片URL
    var imageUrl: String = ""

}
