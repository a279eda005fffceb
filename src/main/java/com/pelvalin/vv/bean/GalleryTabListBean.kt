/*
 * Wraps a GalleryTabBean list in one tab property that can be reassigned.
 */
package com.pelvalin.vv.bean

data class GalleryTabListBean(
    var tab: List<GalleryTabBean>
)
