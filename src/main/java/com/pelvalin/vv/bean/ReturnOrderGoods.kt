package com.pelvalin.vv.bean

/**
 * Returned goods of an order, each with its return flow; an empty list hides the return history.
 */
data class ReturnOrderGoods(
    val goods: List<Good>
)
