/*
 * Holds one order's payment details: amounts as strings, an item count, payment and shipping
 * methods, email, and bank transfer parameters beside an isBankTransfer flag.
 */
package com.pelvalin.vv.bean

data class OrderPayDetail(
    val bankTransferPayParams: BankTransferPayParams,
    val goodsTotalNum: Int,
    val isBankTransfer: Boolean,
    val orderAmount: String,
    val orderSn: String,
    val paymentMethod: String,
    val shippingFee: String,
    val shippingMethod: String,
    val email: String
)
