package com.pelvalin.vv.bean

/**
 * One section of the home page. type (1..13) selects the delegate that draws it; config holds its
 * tiles, columnNum the grid width of type 2, title the header of types 5 and 13, allUrl and
 * nativeConfig the "more" link of type 5, and galleryConfig the style-gallery strip of type 13.
 * Not the same as BannerDataResponse.Banner, which is an image of the category banner list.
 */
data class Banner(
    val type: Int,
    val config: List<Config>,
    val columnNum: Int,
    val title: String,
    val allUrl: String?,
    val nativeConfig: NativeConfig?,
    val galleryConfig: List<GalleryBean>
)
