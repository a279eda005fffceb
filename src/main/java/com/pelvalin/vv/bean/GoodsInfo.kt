package com.pelvalin.vv.bean

/**
 * 商品详情简单信息
 *
 * @property goodsId 商品id
 * @property name 商品名称
 * @property img 商品图片
 * @property shopPrice 售价
 * @property marketPrice 市场价
 */
data class GoodsInfo(
    val goodsId: String,
    val name: String,
    val img: String,
    val shopPrice: String,
    val marketPrice: String
)
