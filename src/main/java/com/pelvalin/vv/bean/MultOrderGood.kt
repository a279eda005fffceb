/*
 * Describes one package within an order: its goods, status, tracking number and return/confirm
 * flags.
 */
package com.pelvalin.vv.bean

class MultOrderGood(
    val goods: List<OrderGood>,
    val orderHistory: ArrayList<OrderHistory>,
    val orderStatus: String,
    val orderStatusNumber: Int,
    val packageName: String,
    val orderSn: String,
    val trackingNumber: String,
    val isCanReturnProduct: Boolean,
    val isConfirm: Boolean
)
