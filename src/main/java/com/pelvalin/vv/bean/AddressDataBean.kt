/*
 * Immutable holder of two separate ShippingAddress lists, one for billing and one for shipping.
 */
package com.pelvalin.vv.bean

data class AddressDataBean(
    val billAddress: List<ShippingAddress>,
    val shipAddress: List<ShippingAddress>
)
