/*
 * Wraps a Datas payload with an error code and msg, all read-only.
 */
package com.pelvalin.vv.bean

data class UploadResponse(
    val datas: Datas,
    val error: Int,
    val msg: String
)
