/*
 * Immutable data class for free-shipping state: a description, an isFree flag, restFee as a Double
 * and discountedPrice kept as a String.
 */
package com.pelvalin.vv.bean

data class FreeShippingBean(
    val description: String,
    val isFree: Boolean,
    val restFee: Double,
    val discountedPrice: String
) {

}
