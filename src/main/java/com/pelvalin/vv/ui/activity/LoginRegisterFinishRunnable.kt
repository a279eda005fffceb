/*
 * Runnable that posts two EventBus events in order, reload_userinfo_not_login and then
 * reload_userinfo, so subscribers can refresh user info.
 */
package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.bean.event.MessageEvent
import org.greenrobot.eventbus.EventBus

object LoginRegisterFinishRunnable : Runnable {
    override fun run() {
        EventBus.getDefault().post(MessageEvent("reload_userinfo_not_login"))
        EventBus.getDefault().post(MessageEvent("reload_userinfo"))
    }
}
