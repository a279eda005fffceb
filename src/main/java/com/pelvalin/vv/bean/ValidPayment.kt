/*
 * Holds one payment option's code, name, description and image list in read-only properties.
 */
package com.pelvalin.vv.bean

data class ValidPayment(
    val payment_code: String,
    val payment_desc: String,
    val payment_id: String,
    val payment_name: String,
    val payment_desc_img: MutableList<String>,
    val  is_select: Int
)
