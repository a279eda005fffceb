/*
 * Immutable pair of catId and catName strings, and data-class equality compares both.
 */
package com.pelvalin.vv.bean

data class GalleryTabBean(
    val catId: String,
    val catName: String
)
