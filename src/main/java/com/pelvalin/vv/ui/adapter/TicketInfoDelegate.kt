/*
 * Binds one ticket row with its status color, formatted id, update time, subject and status text.
 * It takes every position when no toolbar is shown, and every position but 0 when one is.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.TicketListResponse

class TicketInfoDelegate(private val showToolbar: Boolean, private val context: Context) : ItemViewDelegate<TicketListResponse.DataBean> {

    override fun isForViewType(item: TicketListResponse.DataBean?, position: Int): Boolean {
        // With showToolbar set, position 0 belongs to TicketToolbarDelegate, so the two delegates
        // never claim the same position.
        return if (showToolbar) position > 0 else true
    }

    override fun convert(holder: ViewHolder, t: TicketListResponse.DataBean, position: Int) {

        // Status number 1 gets the process color, and any other value gets the other color.
        if (t.statusNumber != 1) {
            holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.status_other))
        } else {
            holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.status_process))
        }
        holder.setText(R.id.tv_ticket_id, String.format(context.getString(R.string.ticket_id), t.ticketId))
        holder.setText(R.id.tv_time, t.updated)
        holder.setText(R.id.tv_title, t.subject)
        holder.setText(R.id.tv_status, t.status)
        holder.itemView.tag = position
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_ticket
    }
}
