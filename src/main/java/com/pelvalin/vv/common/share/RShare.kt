package com.pelvalin.vv.common.share

/**
 * 分享基类
 */
open class RShare
