/*
 * Confirm-dialog callback that ignores the channel, logs BOXCONFIRM_CANCEL and dismisses the
 * dialog held in the shared ref, which must be set first.
 */
package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import kotlin.jvm.internal.Ref

class MultOrderDetailConfirmCallBack(private val dialog: Ref.ObjectRef<ConfirmDialog>) : ConfirmDialog.ConfirmCallBack {
    override fun callBack(channel: String) {
        Analytics.event.push(EventData.eventType.BOXCONFIRM_CANCEL)
        dialog.element.dismiss()
    }
}
