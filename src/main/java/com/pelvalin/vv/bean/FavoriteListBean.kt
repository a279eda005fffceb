/*
 * Total count held apart from a mutable product list that defaults to empty.
 */
package com.pelvalin.vv.bean

data class FavoriteListBean(
    val totalNum: Int,
    var products: MutableList<ProductItemBean> = mutableListOf()
)
