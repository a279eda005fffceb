/*
 * Picks the API user-agent string from the debug flag alone.
 */
package com.pelvalin.vv.ui.base

import kotlin.jvm.JvmStatic

object CommonUtil {

    @JvmStatic
    fun getUserAgentForApi(isDebug: Boolean): String {
        if (isDebug) {
            return "debug"
        } else {
            return ""
        }
    }
}
