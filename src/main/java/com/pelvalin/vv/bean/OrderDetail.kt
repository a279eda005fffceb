package com.pelvalin.vv.bean

//订单详情
data class OrderDetail(
    val couponAmount: String,
    val email: String,
    val goodsAmount: String,
    val goodsTotalNum: Int,
    val isBuyAgain: Boolean,
    val isPreview: Boolean,
    val orderAmount: String,
    val orderDate: String,
    val orderSn: String,
    val orderStatus: String,
    val orderStatusMessage: List<String>,
    val paymentMethod: String,
    val shippingFee: String,
    val shippingMethod: String,
    val orderStatusNumber: Int,
    val isCanReturnProduct: Boolean,
    val isDisassemble: Boolean,
    val packageNumber: Int,
    val isReview: Boolean,
    val countdown: Int,
    val orderCancelStatus: Int
)
