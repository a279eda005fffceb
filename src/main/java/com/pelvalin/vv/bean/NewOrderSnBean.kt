/*
 * Immutable value holder carrying one order serial number string, compared by value.
 */
package com.pelvalin.vv.bean

data class NewOrderSnBean(val orderSn: String)
