/*
 * Sets up the AppsFlyer SDK singleton when constructed. It then forwards custom events, the
 * AppsFlyer UID lookup and deep-link data to that SDK.
 */
package com.pelvalin.vv.google.appsflyer

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.pelvalin.vv.AppConfig
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.DeviceInfo

class AFTracker(context: Context) {
    private val afTracker: AppsFlyerLib by lazy { AppsFlyerLib.getInstance() }
    var appContext = context

    init {
        // Init runs first, so the app key and conversion listener are registered before the
        // customer id is set and tracking starts.
        AppsFlyerLib.getInstance().init(
            AppConfig.AF_APP_KEY,
            AFConversionListener(),
            context.applicationContext
        )

        afTracker.setCustomerUserId(DeviceInfo.DEVICE_ID)
        afTracker.startTracking(VVApplication.instance)
        afTracker.setDebugLog(true)
    }


    fun push(eventName: String, block: (() -> Bundle)? = null) {
        val map: MutableMap<String, Any?> = HashMap()
        val bundle = block?.invoke()
        // Each bundle entry is copied into a plain map for trackEvent. With no block, the map
        // stays empty and the event is sent without values.
        bundle?.keySet()?.forEach { k -> map[k] = bundle[k] }
        afTracker.trackEvent(
            appContext,
            eventName,
            map
        )
    }

    fun getAFId(): String {
        return afTracker.getAppsFlyerUID(appContext)
    }

    fun sendDeepLinkData(activity: Activity) {
        afTracker.sendDeepLinkData(activity)
    }
}
