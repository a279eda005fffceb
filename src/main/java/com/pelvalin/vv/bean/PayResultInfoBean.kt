/*
 * Wraps one non-null OrderPayDetail as the detail of a paid order.
 */
package com.pelvalin.vv.bean

data class PayResultInfoBean(
    val orderDetail: OrderPayDetail
)
