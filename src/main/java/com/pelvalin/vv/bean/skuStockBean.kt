/*
 * Pairs a filterStyles string list with a stock count, and both fields are reassignable.
 */
package com.pelvalin.vv.bean

data class skuStockBean(var filterStyles:MutableList<String>,var stock:Int)
