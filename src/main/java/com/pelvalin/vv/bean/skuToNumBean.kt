/*
 * Has the same shape as skuStockBean, but the Int is named num instead of stock.
 */
package com.pelvalin.vv.bean

data class skuToNumBean(var filterStyles:MutableList<String>,var num:Int)
