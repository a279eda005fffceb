/*
 * Bundles one order's detail, goods, history, payment and shipping records, plus flags for showing
 * exchange and return buttons and four jump URLs.
 */
package com.pelvalin.vv.bean

data class OrderDetailBean(
    val orderDetail: OrderDetail,
    val orderGoods: List<OrderGood>,
    val orderHistory: ArrayList<OrderHistory>,
    val orderPayInfo: OrderPayInfo,
    val shippingAddress: ShippingAddress1,
    val isShowExchangeButton: Boolean,
    val isShowReturnButton: Boolean,
    val returnJumpUrl: String,
    val contactJumpUrl: String,
    val policyJumpUrl: String
)
