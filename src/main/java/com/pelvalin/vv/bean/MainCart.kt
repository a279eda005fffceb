/*
 * Cart snapshot of items, recomdGoods, totals and savings, with every amount held as a String and
 * only totalNum and userId numeric.
 */
package com.pelvalin.vv.bean

data class MainCart(
    val cartItems: List<CartItem>,
    val cartMarketTotalPrice: String,
    val cartTotalPrice: String,
    val recomdGoods: List<RecomdGood>,
    val savedAll: String,
    val savedAllOrig: String,
    val shippingNotice: String,
    val totalMarketAmountOrig: String,
    val totalNum: Int,
    val userId: Int
)
