package com.pelvalin.vv.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys keep their mixed casing through @SerializedName.
 */
data class BankTransferPayParams(
    @SerializedName("BankAccountNumber") val bankAccountNumber: String,
    @SerializedName("SwiftCode") val swiftCode: String,
    val accountHolder: String,
    val bank: String,
    val city: String,
    val iban: String,
    val paymentReference: String
)
