package com.pelvalin.vv.bean

/**
 *图片采集上报收集数据
 */
data class UploadGalleryResult(var likeGalleryIdsNum: String,var dislikeGalleryIdsNum: String)
