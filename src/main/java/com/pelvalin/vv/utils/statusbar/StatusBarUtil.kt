package com.pelvalin.vv.utils.statusbar

import android.app.Activity
import android.view.WindowManager

object StatusBarUtil {

    /**
     * Colours the status bar of activity (no effect when null).
     */
    fun setStatusBarColor(activity: Activity?, color: Int) {
        val window = activity?.window ?: return
        // Without clearing the translucent flag and adding the system-bar-backgrounds flag,
        // statusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
