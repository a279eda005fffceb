/*
 * A Tag Manager custom tag that turns a tag call into a Facebook event. It takes the event name
 * from the params and copies every other non-null entry into an EventData as a string. It then
 * pushes the event, using the Bundle that EventData builds. Nothing is pushed when params or the
 * name is null.
 */
package com.pelvalin.vv.google.facebook

import android.support.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData

@Keep
class FaceBookTag : CustomTagProvider {
    override fun execute(params: MutableMap<String, Any?>?) {
        params?.apply {
            get(EventData.eventType.FB_TAG_EVENT_NAME)?.toString()?.also { eventName ->
                val eventData = EventData()
                entries.forEach { entry ->
                    entry.key.also { name ->
                        entry.value?.also { value ->
                            if (name != EventData.eventType.FB_TAG_EVENT_NAME) eventData.put(name,value.toString())
                        }
                    }
                }
                Analytics.FBEVENT.push(eventName){
                    eventData.done(false)
                }
            }
        }
    }
}
