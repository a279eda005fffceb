/*
 * Device identity values: a fixed type, an id read from the application instance when this object
 * first loads, and a GAID persisted through SPUtils with the in-memory field as fallback.
 */
package com.pelvalin.vv.base.constant

import android.text.TextUtils
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.utils.SPUtils

object DeviceInfo {

    val DEVICE_TYPE: String = "Android"

    val DEVICE_ID: String = VVApplication.instance.deviceId_2

    private val DEVICE_GAID_KEY = "DEVICE_GAID_KEY"
    var DEVICE_GAID: String = ""
        set(value) {
            // This reads through the getter, so a matching stored value skips both the write and
            // the field update.
            if (DEVICE_GAID == value) {
                return
            }
            SPUtils.putString(DEVICE_GAID_KEY, value)
            field = value
        }
        get() {
            val devicegaidString = SPUtils.getString(DEVICE_GAID_KEY)
            // A null or empty stored value falls back to the in-memory field.
            if (TextUtils.isEmpty(devicegaidString)) {
                return field
            }
            return devicegaidString
        }
}
