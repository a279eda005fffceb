/*
 * Plain value holder for one order item's fields; unlike the other order beans here, it is not
 * Parcelable.
 */
package com.pelvalin.vv.bean

import java.util.HashMap

/**
 * Data-class equality and hashCode compare the styles map entries too.
 */
data class OrderGoodsInfo(
        //商品原价
        val display_market_price_amount_exchange: String,
        //商家设置价格
        val display_shop_price_amount_exchange: String,
        //商品名字
        val goods_name: String,
        //商品数量
        val goods_number: Int,
        //商品编码
        val goods_sn: String,
        //商品主图
        val goods_thumb: String,
        //是否显示24h标签
        val show24hLabel: Boolean,
        //商品属性值
        val styles: HashMap<String, String>
)
