/*
 * Carries a ticket submission reply: an error code, message, message URL and SubmitData payload.
 */
package com.pelvalin.vv.bean

data class SubmitTicketResponse(
    val datas: SubmitData,
    val error: Int,
    val msg: String,
    val msgUrl: String
)
