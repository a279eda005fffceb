package com.pelvalin.vv.bean

/**
 * 购物车数据对象
 */
data class CartDataBean (
    var favorite_all_total: Int,
    var favorite_list: MutableList<FavoriteBean> = mutableListOf(),
    var shop_list: MutableList<ShopBean> = mutableListOf(),
    var outStockList: MutableList<ShopBean> = mutableListOf(),
    var total_market_price: String,
    var total_num: Int,
    var total_shop_price: String,
    var user_id: Int,
    val ecommerceData: TrackData,
    var isActivity: Int,
    val discountedPrice: String,
    val discountMessage: String,
    val extraPinkageFee: String,
    val freeShipping: FreeShippingBean
)
