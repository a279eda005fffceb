/*
 * Groups a mutable ImgInfo list, a BaseInfo and a goodsInfo list that may be null.
 */
package com.pelvalin.vv.bean

import java.util.ArrayList

data class GalleryInfoBean(
    var imgInfo: ArrayList<ImgInfo>,
    var baseInfo: BaseInfo,
    var goodsInfo: ArrayList<GoodsInfo>?
)
