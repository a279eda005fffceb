/*
 * Holds formatting settings in mutable vars, so copies can be changed in place; amountFirst, ceil,
 * noWhiteSpace and decimals are Ints.
 */
package com.pelvalin.vv.bean

data class CurrencyFormatRules(
    var amountFirst: Int,
    var ceil: Int,
    var decPoint: String,
    var noWhiteSpace: Int,
    var symbol: String,
    var thousandsSep: String,
    var decimals: Int
)
