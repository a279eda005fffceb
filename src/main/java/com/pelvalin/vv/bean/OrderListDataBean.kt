/*
 * Carries only a current page number for an order list, held in a mutable property.
 */
package com.pelvalin.vv.bean

data class OrderListDataBean(
    var currentPage: Int,
)
