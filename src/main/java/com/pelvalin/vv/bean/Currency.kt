/*
 * Holds one currency's read-only fields, all Strings except the nested Jump, so disabled and
 * exchange stay text.
 */
package com.pelvalin.vv.bean

data class Currency(
    val base: String,
    val descEn: String,
    val disabled: String,
    val exchange: String,
    val id: String,
    val jump: Jump,
    val localSymbol: String,
    val name: String,
    val symbol: String
)
