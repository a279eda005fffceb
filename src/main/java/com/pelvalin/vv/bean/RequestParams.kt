/*
 * Wraps a single required order_sn string in a data class.
 */
package com.pelvalin.vv.bean

data class RequestParams(val order_sn: String)
