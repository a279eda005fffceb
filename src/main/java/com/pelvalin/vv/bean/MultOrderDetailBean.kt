/*
 * Holds the detail of one order split into packages: goods per package, history, payment, address,
 * return goods, jump URLs and button flags.
 */
package com.pelvalin.vv.bean

/**
 * Only orderPayInfo is a var, so it can be replaced after construction.
 */
data class MultOrderDetailBean(
    val contactJumpUrl: String,
    val isShowExchangeButton: Boolean,
    val isShowReturnButton: Boolean,
    val orderDetail: OrderDetail,
    val orderGoods: List<MultOrderGood>,
    val orderHistory: List<OrderHistory>,
    var orderPayInfo: OrderPayInfo,
    val policyJumpUrl: String,
    val returnJumpUrl: String,
    val shippingAddress: ShippingAddress1,
    val returnGoods: ReturnOrderGoods,
    val bannerMsg: String
)
