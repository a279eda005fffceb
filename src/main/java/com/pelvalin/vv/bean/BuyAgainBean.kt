/*
 * Holds two untyped item lists, recId integers and a status code.
 */
package com.pelvalin.vv.bean

data class BuyAgainBean(
    val outSaleItems: List<Any>,
    val outStockItems: List<Any>,
    val recId: List<Int>,
    val status: Int
)
