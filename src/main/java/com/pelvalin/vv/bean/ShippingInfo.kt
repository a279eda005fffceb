/*
 * Pairs a Carrier with a tracking number string as an immutable value.
 */
package com.pelvalin.vv.bean

data class ShippingInfo(
    val carrier: Carrier,
    val trackingNumber: String
)
