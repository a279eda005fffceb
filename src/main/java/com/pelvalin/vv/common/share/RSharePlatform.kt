/*
 * Lists share targets; RPinterestManager checks installation using the Pinterest entry.
 */
package com.pelvalin.vv.common.share

/**
 * @description 所有需要分享的平台
 */
enum class RSharePlatform {
    Facebook, Twitter, WeChat, Sina, QQ, Tumblr, GooglePlus, WhatsApp, Instagram, Line, Pinterest
}
