/*
 * Holds one order's summary: several amounts as strings, one original amount as a Float, plus
 * currency name and country code.
 */
package com.pelvalin.vv.bean

data class OrderInfoBean(
    val bonusExchange: String,
    val goodsAmountExchange: String,
    val orderAmountExchange: String,
    val orderSn: String,
    val shippingFeeExchange: String,
    val originOrderAmountExchange: Float,
    val currencyName: String,
    val countryIsoCode: String,
)
