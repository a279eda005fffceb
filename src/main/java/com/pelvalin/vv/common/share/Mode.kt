package com.pelvalin.vv.common.share

/**
 *
 * @description 分享类型
 */
enum class Mode {

    // 将自动选择最好的分享方式
    Automatic,

    // 使用原生控制器进行分享
    Native,

    // 使用WebView进行分享
    Web,

    // 使用分享Feed
    Feed,

    // 使用系统分享
    System
}
