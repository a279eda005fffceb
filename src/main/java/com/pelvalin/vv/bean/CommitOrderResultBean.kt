/*
 * Holds an ApiData, an H5Data and an Int type, all read-only and non-null.
 */
package com.pelvalin.vv.bean

data class CommitOrderResultBean(
        val api_data: ApiData,
        val h5_data: H5Data,
        val type: Int
)
