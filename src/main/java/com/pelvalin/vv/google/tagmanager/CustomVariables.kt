/*
 * Supplies Tag Manager variable values. A "name" parameter selects one of four device or analytics
 * values, and an unknown or missing name leaves the empty string.
 */
package com.pelvalin.vv.google.tagmanager

import android.support.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider
import com.pelvalin.vv.base.constant.DeviceInfo
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

/**
 * <pre>
 *Description: google tag manager 内置变量(非自定义变量）
 *</pre>
 */
@Keep
class CustomVariables : CustomVariableProvider {
    override fun getValue(params: MutableMap<String, Any?>?): String {
        var value: String? = ""
        params?.get("name")?.also {
            val param = EventData.param
            when (it.toString()) {
                param.AF_DEVICE_ID -> {
                    value = Analytics.AFTracker.getAFId()
                }
                param.DEVICE_ID -> {
                    value = DeviceInfo.DEVICE_ID
                }
                param.DEVICE_TYPE -> {
                    value = DeviceInfo.DEVICE_TYPE
                }
                param.LIFE_TIME -> {
                    value = Analytics.getInstance().getLifeTime()
                }
            }
        }
        // This runs after the name lookup, so a "value" parameter always wins. For example, name
        // DEVICE_ID with value "x" returns "x".
        params?.get("value")?.also {
            value = it.toString()
        }
        return value!!
    }
}
