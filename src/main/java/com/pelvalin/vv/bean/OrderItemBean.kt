/*
 * Groups an order's detail, payment info and product list into one record whose properties can be
 * reassigned.
 */
package com.pelvalin.vv.bean

data class OrderItemBean(
    var orderDetail: OrderDetail,
    var orderPayInfo: OrderPayInfo,
    var orderProducts: List<OrderProductDetail>
)
