package com.pelvalin.vv.bean

/**
 * 请求对应的bean
 */
data class SubmitGalleryRequest(
    val act: String,
    val isApp: Int = 1,
    val user_name: String,
    val comment: String,
    val fileListId: String,
    val fileListSize: String,
    val fileListType: String
)
