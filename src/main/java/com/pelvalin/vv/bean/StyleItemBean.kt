package com.pelvalin.vv.bean

/**
 * Constructor
 * @param id Int
 * @param name String
 * @param nameEn String
 * @param color String
 * @param styleImg String
 * @param isSelected Int
 * @param hasStock Boolean
 * @param isSale Int
 * @param minShopPrice Double
 * @param off String
 */
data class StyleItemBean(var id: Int,
                         var name: String,
                         var nameEn: String,
                         var color: String,
                         var styleImg: String,
                         var isSelected: Int,
                         var hasStock: Boolean,
                         var isSale: Int,
                         var minShopPrice: Double,
                         var off: String)
