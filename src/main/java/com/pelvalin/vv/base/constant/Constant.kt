/*
 * Fixed app-wide values: a pay identifier and two lists of currency codes, where the second list
 * equals the first eleven entries of the first.
 */
package com.pelvalin.vv.base.constant

object Constant {
    const val APPLE_PAY_ID = "XXXX"

    val currency=arrayListOf<String>("USD","EUR","GBP","MXN","BRL","CHF","SEK","NOK","DKK","CZK","RUB","AUD","ZAR","CAD","PLN","NZD","CLP","INR","SGD","JPY","AED","RON","HUF","TRY","UAH")

    val country=arrayListOf<String>("USD","EUR","GBP","MXN","BRL","CHF","SEK","NOK","DKK","CZK","RUB")
}
