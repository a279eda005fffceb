package com.pelvalin.vv.bean

/**
 * Native payment data of a committed order; requestParams carries its order_sn.
 */
data class ApiData(
    val requestParams: RequestParams
)
