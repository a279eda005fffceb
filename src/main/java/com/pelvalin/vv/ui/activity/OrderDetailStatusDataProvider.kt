/*
 * Builds a fresh analytics bundle on each call, labelled with the status name that the given
 * OrderDetailActivity resolves from the bean's order status number.
 */
package com.pelvalin.vv.ui.activity

import android.os.Bundle
import com.pelvalin.vv.bean.MultOrderDetailBean
import com.pelvalin.vv.google.EventData

class OrderDetailStatusDataProvider(private val bean: MultOrderDetailBean, private val activity: OrderDetailActivity) : () -> Bundle {
    override fun invoke(): Bundle {
        val eventData = EventData()
        eventData.put(EventData.param.EVENT_LABEL, activity.getStatusName(bean.orderDetail.orderStatusNumber))
        return eventData.done()
    }
}
