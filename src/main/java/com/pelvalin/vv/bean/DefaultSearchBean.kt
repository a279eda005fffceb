/*
 * Wraps one read-only String, searchTetx, in a data class compared by value.
 */
package com.pelvalin.vv.bean

data class DefaultSearchBean(
    val searchTetx: String
)
