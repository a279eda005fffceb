package com.pelvalin.vv.bean

/**
 * Property names keep their mixed casing; serialized field names may depend on them.
 */
data class BankTransferPayParams(
    val BankAccountNumber: String,
    val SwiftCode: String,
    val accountHolder: String,
    val bank: String,
    val city: String,
    val iban: String,
    val paymentReference: String
)
