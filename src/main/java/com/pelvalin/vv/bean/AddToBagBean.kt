/*
 * Immutable holder pairing an integer recId with a FreeShippingBean.
 */
package com.pelvalin.vv.bean

data class AddToBagBean(
    val recId: Int,
    val freeShipping: FreeShippingBean
)
