package com.pelvalin.vv.ui.adapter

import android.content.Context
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.vv.bean.TicketListResponse

/**
 * Registers the toolbar and ticket delegates. With showToolbar set, the item at position 0 is
 * drawn as the toolbar and never as a ticket.
 */
class TicketListAdapter(showToolbar: Boolean, context: Context, mTickets: List<TicketListResponse.DataBean>) : MultiItemTypeAdapter<TicketListResponse.DataBean>(context, mTickets) {
    init {
        addItemViewDelegate(TicketToolbarDelegate(showToolbar))
        addItemViewDelegate(TicketInfoDelegate(showToolbar, context))
    }
}
