/*
 * Immutable holder of favorite counts, item total and a FavoriteProductViewBean, with money
 * amounts stored as strings.
 */
package com.pelvalin.vv.bean

data class AddFavoritesBean(
    val favoriteCount: Int,
    val favoriteGoodsTotal: Int,
    val favoriteProductView: FavoriteProductViewBean,
    val item_total: Int,
    val saved_all: String,
    val total_amount: String,
    val total_market_amount: String
)
