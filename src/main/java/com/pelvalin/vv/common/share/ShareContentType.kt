package com.pelvalin.vv.common.share

/**
 *
 * @description 分享的类型
 */
enum class ShareContentType {
    //网页
    Webpage,
    //视频
    Video,
    //照片
    Photo,
    //音乐
    Music,
    //多媒体
    Media,
    //文字
    Text,
    //APP相关
    App,
    //File 相关
    File
}
