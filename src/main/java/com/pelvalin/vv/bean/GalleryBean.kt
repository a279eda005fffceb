/*
 * Immutable data class for a gallery entry: galleryId, img string, an Int favourite value and a
 * separate isFavourite Boolean.
 */
package com.pelvalin.vv.bean

data class GalleryBean(
    val favourite: Int,
    val galleryId: String,
    val img: String,
    val isFavourite: Boolean
) {

}
