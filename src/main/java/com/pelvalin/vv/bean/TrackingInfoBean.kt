/*
 * Groups order history, shipping info and comment data; only canLogisticsReview is reassignable.
 */
package com.pelvalin.vv.bean

data class TrackingInfoBean(
    val contactUsURL: String,
    val goodsComment: GoodsComment,
    var canLogisticsReview:Boolean,
    val orderHistory: List<OrderHistory>,
    val shippingInfo: ShippingInfo
)
