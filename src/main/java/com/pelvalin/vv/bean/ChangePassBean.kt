/*
 * Wraps one message string, with data-class equality, copy and toString.
 */
package com.pelvalin.vv.bean

data class ChangePassBean(
    val msg: String
)
