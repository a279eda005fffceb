package com.pelvalin.vv.ui.adapter

import android.view.View
import com.pelvalin.vv.bean.event.ChangeMessageTabEvent
import org.greenrobot.eventbus.EventBus

/**
 * Each click posts a ChangeMessageTabEvent with 1 on the default EventBus.
 */
internal object TicketToolbarActivityClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(ChangeMessageTabEvent(1))
    }
}
