/*
 * Draws the tab bar at the top of the message list and turns tab taps into tab-change events. type
 * is the current tab: 0 for logistics, 1 for activity and 2 for ticket. Tapping a different tab
 * posts a ChangeMessageTabEvent with that tab's number on the default EventBus, and some
 * subscriber is expected to switch the screen. Tapping the current tab posts nothing. After wiring
 * the taps, convert highlights the current tab's icon and text and shows the other two in their
 * plain variants.
 */
package com.pelvalin.vv.ui.adapter

import android.graphics.Color
import android.view.View

import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.MessageBean
import com.pelvalin.vv.bean.event.ChangeMessageTabEvent

import org.greenrobot.eventbus.EventBus

class MessageToolbarDelegate(val type:Int) : ItemViewDelegate<MessageBean> {
    /**
     * Only the first row is the toolbar, whatever the item.
     */
    override fun isForViewType(item: MessageBean?, position: Int): Boolean {
        return position == 0
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_message_toolbar
    }

    override fun convert(holder: ViewHolder, item: MessageBean?, position: Int) {
        // The listeners are reassigned on every bind, so a recycled view never keeps handlers from
        // an older type.
        holder.getView<View>(R.id.ll_logistics).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (type == 0){
                    // Tapping the tab that is already shown is ignored, so no redundant event is
                    // posted.
                    return
                }
                EventBus.getDefault().post(ChangeMessageTabEvent(0))
            }
        })
        holder.getView<View>(R.id.ll_ticket).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (type == 2){
                    return
                }
                EventBus.getDefault().post(ChangeMessageTabEvent(2))
            }
        })
        holder.getView<View>(R.id.ll_activity).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (type == 1){
                    return
                }
                EventBus.getDefault().post(ChangeMessageTabEvent(1))
            }
        })

        // The selected tab gets its blue icon and the others get black ones. For example, type 2
        // turns only the ticket icon blue.
        holder.setImageResource(R.id.iv_logistics,if (type == 0) R.drawable.ic_logistics_blue else R.drawable.ic_logistics_black)
        holder.setImageResource(R.id.iv_ticket,if (type == 2) R.drawable.ic_ticket_blue else R.drawable.ic_ticket_black)
        holder.setImageResource(R.id.iv_activity,if (type == 1) R.drawable.ic_activity_blue else R.drawable.ic_activity_black)
        // The selected tab's label uses color #63C1F3 and the others use #353535. The strings are
        // parsed on every bind.
        holder.setTextColor(R.id.tv_logistics,Color.parseColor(if(type == 0) "#63C1F3" else "#353535"))
        holder.setTextColor(R.id.tv_ticket,Color.parseColor(if(type == 2) "#63C1F3" else "#353535"))
        holder.setTextColor(R.id.tv_activity,Color.parseColor(if(type == 1) "#63C1F3" else "#353535"))
    }
}
