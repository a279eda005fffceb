/*
 * Tag Manager custom tag that forwards a tag firing to AppsFlyer. The event name comes from one
 * parameter, and every other non-null parameter is added to the event data as a string.
 */
package com.pelvalin.vv.google.appsflyer

import android.support.annotation.Keep
import android.util.Log

import com.google.android.gms.tagmanager.CustomTagProvider
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

@Keep
class AFTrackerTag : CustomTagProvider {
    override fun execute(params: MutableMap<String, Any?>?) {
        if (params != null) {
            // If the event-name parameter is missing, nothing is sent.
            params[EventData.eventType.AF_TAG_EVENT_NAME]?.apply {
                var trackEventName = this.toString()
                var eventData = EventData()

                params.forEach { (k, v) ->
                    if (k != EventData.eventType.AF_TAG_EVENT_NAME) {
                        v?.run { eventData.put(k, this.toString()) }
                    }
                }

                Log.d("AFTrackerTag", trackEventName)

                // The bundle from eventData is built lazily, inside the block that AFTracker.push
                // invokes.
                Analytics.aFTracker.push(trackEventName) { ->
                    eventData.done(
                        false
                    )
                }
            }
        }
    }
}
