package com.pelvalin.vv.bean

/**
 * 客户指南详情
 */
data class GuideDetailBean(
    val name: String,
    val nativeConfig: NativeConfig
)
