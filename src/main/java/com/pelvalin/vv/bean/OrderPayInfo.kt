/*
 * Holds an order's payment details: parameter objects for bank transfer and card, one Boolean flag
 * per payment method, payHtml, type and paymentId.
 */
package com.pelvalin.vv.bean

data class OrderPayInfo(val bankTransferPayParams: BankTransferPayParams, val creditCardParams: creditCardParams, val isBankTransferPay: Boolean, val isBoleto: Boolean, val isCreditCard: Boolean,
                        val isOxxo: Boolean, val isPay: Boolean, val payHtml: String, val type: Int, val paymentId: String)
