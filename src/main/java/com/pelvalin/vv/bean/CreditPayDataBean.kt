/*
 * Groups acceptOpus strings, billing addresses, H5 data and order info for a credit payment.
 */
package com.pelvalin.vv.bean

data class CreditPayDataBean(
    val acceptOpus: List<String>,
    val billingAddress: List<ShippingAddress>,
    val h5_data: H5Data,
    val order_info: OrderInfoBean
)
