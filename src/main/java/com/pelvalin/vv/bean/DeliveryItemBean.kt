/*
 * Immutable record of one delivery option; costs and times are kept as strings, and the selection
 * flag as an Int.
 */
package com.pelvalin.vv.bean

data class DeliveryItemBean(
    val off: String,
    val shipping_cost: String,
    val shipping_orig: String,
    val sm_id: Int,
    val sml_desc: String,
    val sml_title: String,
    val currency_unit: String,
    val process_time: String,
    val shipping_time: String,
    val is_select: Int
)
