package com.pelvalin.vv.bean

/**
 * Bank account for the refund of a cancelled paid order, sent as one JSON string. The property
 * names are the JSON keys, in alphabetical order.
 */
data class BankRequest(
    val accountName: String,
    val accountNumber: String,
    val bankCity: String,
    val bankCode: String,
    val bankName: String,
    val bic: String,
    val iban: String,
    val phone: String,
    val remark: String
)
