/*
 * Holds a credit-payment result as a message, an integer payment code and a URL.
 */
package com.pelvalin.vv.bean

data class CreditPayResultBean(
    val message: String,
    val paymentCode: Int,
    val url: String
)
