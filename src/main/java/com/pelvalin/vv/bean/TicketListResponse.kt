/*
 * Response model whose generic payload is a list of DataBean ticket rows.
 */
package com.pelvalin.vv.bean

class TicketListResponse : BaseResponse<List<TicketListResponse.DataBean>>() {

    /**
     * Ticket row holding ids, subject, status as text and as Int, update time, and order
     * reference.
     */
    data class DataBean(val ticketId: String,
                        val ticketInfoId: String,
                        val subject: String,
                        val status: String,
                        val updated: String,
                        val orderSn: String,
                        val statusNumber: Int)
}
