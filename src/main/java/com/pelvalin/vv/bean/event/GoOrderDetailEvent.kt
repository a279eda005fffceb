/*
 * Data class of two mutable non-null strings; changing either after it is used as a hash key
 * changes its hash.
 */
package com.pelvalin.vv.bean.event

data class GoOrderDetailEvent(
        var message: String,
        var url: String
)
