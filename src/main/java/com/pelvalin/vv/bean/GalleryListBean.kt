/*
 * Pairs a read-only GalleryBean list with integer page and pageSize values.
 */
package com.pelvalin.vv.bean

data class GalleryListBean(
    val list: List<GalleryBean>,
    val page: Int,
    val pageSize: Int
)
