/*
 * One package of an order: status as text and as a number, its products, orderSn and isConfirm.
 */
package com.pelvalin.vv.bean

data class OrderProductDetail(var orderStatus: String, var goods: List<OrderProduct>, var packageName: String, var orderSn: String,var orderStatusNumber:Int,var isConfirm:Boolean)
