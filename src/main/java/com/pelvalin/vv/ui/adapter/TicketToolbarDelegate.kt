/*
 * Draws the message toolbar at position 0, only when showToolbar is set. The logistics and
 * activity entries post tab-change events through two shared singleton listeners. The ticket entry
 * is drawn as the selected one, with a blue icon and text, while the other two use black icons and
 * dark text. The item passed in is not read.
 */
package com.pelvalin.vv.ui.adapter

import android.graphics.Color
import android.view.View
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.TicketListResponse

class TicketToolbarDelegate(private val showToolbar: Boolean) : ItemViewDelegate<TicketListResponse.DataBean> {

    override fun isForViewType(item: TicketListResponse.DataBean?, position: Int): Boolean {
        // Position 0 is matched only while the toolbar is shown, which matches the check in
        // TicketInfoDelegate.
        return showToolbar && position == 0
    }

    override fun convert(holder: ViewHolder, t: TicketListResponse.DataBean?, position: Int) {
        val ll_logistics = holder.getView<View>(R.id.ll_logistics)
        val ll_activity = holder.getView<View>(R.id.ll_activity)
        ll_logistics.setOnClickListener(TicketToolbarLogisticsClickListener)
        ll_activity.setOnClickListener(TicketToolbarActivityClickListener)
        // Icons and colors are set on every bind, so a recycled view always shows the ticket entry
        // selected.
        holder.setImageResource(R.id.iv_logistics, R.drawable.ic_logistics_black)
        holder.setImageResource(R.id.iv_ticket, R.drawable.ic_ticket_blue)
        holder.setImageResource(R.id.iv_activity, R.drawable.ic_activity_black)
        holder.setTextColor(R.id.tv_logistics, Color.parseColor("#353535"))
        holder.setTextColor(R.id.tv_ticket, Color.parseColor("#63C1F3"))
        holder.setTextColor(R.id.tv_activity, Color.parseColor("#353535"))
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_message_toolbar
    }
}
