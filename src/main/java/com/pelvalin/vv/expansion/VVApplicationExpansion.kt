/*
 * Reads the Google advertising ID on a background thread and stores it in DeviceInfo.DEVICE_GAID;
 * any exception leaves the stored value unchanged.
 */
package com.pelvalin.vv.expansion

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.DeviceInfo

fun VVApplication.initGaid() {
    Thread {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            DeviceInfo.DEVICE_GAID = adInfo.id
        } catch (throwable: Exception) {
        }
    }.start()
}
