/*
 * Pairs a read-only list of Currency entries with one shared currencySymbol string.
 */
package com.pelvalin.vv.bean

data class Currencies(
    val currencies: List<Currency>,
    val currencySymbol: String
)
