/*
 * Receives AppsFlyer conversion callbacks and turns a first-launch install conversion into one
 * APP_INSTALL event pushed through Analytics. The other callbacks do nothing.
 */
package com.pelvalin.vv.google.appsflyer

import com.appsflyer.AppsFlyerConversionListener
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

class AFConversionListener : AppsFlyerConversionListener {
    override fun onInstallConversionDataLoaded(p0: Map<String, String>?) {
        // Report the install only on the first launch
        if (p0?.get("is_first_launch") != "true") return

        // Exceptions from building or pushing the event are caught and dropped, so they do not
        // escape the SDK callback.
        try {
            Analytics.push(EventData.eventType.APP_INSTALL) {
                // Each of the five attribution fields is copied under the same key it has in the
                // conversion map. A missing field is stored as an empty string rather than left
                // out.
                EventData()
                    .apply { put(EventData.param.AF_INSTALL_TIME, p0?.get(EventData.param.AF_INSTALL_TIME) ?: "") }
                    .apply { put(EventData.param.AF_CLICK_TIME, p0?.get(EventData.param.AF_CLICK_TIME) ?: "") }
                    .apply { put(EventData.param.AF_MEDIA_SOURCE, p0?.get(EventData.param.AF_MEDIA_SOURCE) ?: "") }
                    .apply { put(EventData.param.AF_INSTALL_TYPE, p0?.get(EventData.param.AF_INSTALL_TYPE) ?: "") }
                    .apply { put(EventData.param.AF_CAMPAIGN, p0?.get(EventData.param.AF_CAMPAIGN)?: "") }
                    .done()
            }
        } catch (e: Exception) {

        }
    }

    override fun onAppOpenAttribution(p0: Map<String, String>?) {
    }

    override fun onAttributionFailure(p0: String?) {
    }

    override fun onInstallConversionFailure(p0: String?) {
    }
}
