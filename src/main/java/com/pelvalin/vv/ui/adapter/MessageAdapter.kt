/*
 * Builds the message list adapter for one tab, identified by type. The toolbar delegate is always
 * registered and takes position 0. The tab then adds one content delegate for positions after it:
 * logistics for 0 and activity for 1.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Context

import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.vv.bean.MessageBean

class MessageAdapter(context: Context, messageBeanList: MutableList<MessageBean>,type:Int)
    : MultiItemTypeAdapter<MessageBean>(context, messageBeanList) {

    init {
        addItemViewDelegate(MessageToolbarDelegate(type))
        // Any other type, such as 2, registers only the toolbar delegate.
        if (type == 0){
            addItemViewDelegate(MessageLogisticsDelegate(context))
        }else if (type == 1){
            addItemViewDelegate(MessageActivityDelegate(context))
        }
    }
}
