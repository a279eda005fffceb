/*
 * Holds the app-wide analytics entry points and forwards every pushed event to the tracker, adding
 * a Facebook event for the begin-checkout and purchase event names. init must run before push,
 * because it fills the lateinit companion fields Event and AFTracker, and a push before that
 * throws. init also registers a global callback that stamps the device id, device type and a
 * lifetime day counter onto each EventData bundle finished with extras. The lifetime is stored in
 * shared preferences as a string counter plus a timestamp in seconds, and calcLifeTime advances
 * it.
 */
package com.pelvalin.vv.google

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.google.common.primitives.Doubles
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvalin.vv.base.constant.DeviceInfo
import com.pelvalin.vv.google.appsflyer.AFTracker
import com.pelvalin.vv.google.facebook.FaceBook
import com.pelvalin.vv.utils.SPUtils
import java.util.Date

class Analytics private constructor() {

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    companion object {
        var instance: Analytics = Analytics()
        @get:JvmName("getEventField") lateinit var Event: TrackEvent
        lateinit var AFTracker: AFTracker
        val event: TrackEvent @JvmName("eventProp") get() = Event
        fun getEvent(): TrackEvent = Event
        val aFTracker: AFTracker @JvmName("aFTrackerProp") get() = AFTracker
        @JvmName("instanceOf") fun getInstance(): Analytics = instance

        /**
         * The event always goes to the tracker. For begin-checkout and purchase, block is invoked
         * again to read the currency (USD if absent) and the value parsed as a double (0.0 if
         * missing or unparsable).
         */
        fun push(eventName: String, block: (() -> Bundle)? = null) {
            Event.push(eventName, block)
            if (listOf(EventData.eventType.BEGIN_CHECKOUT, EventData.eventType.EVENT_PURCHASE).contains(eventName)) {
                val bundle = block?.invoke() ?: Bundle()
                val currency = bundle.getString("currency") ?: "USD"
                val value = bundle[EventData.param.VALUE]?.toString() ?: ""
                val valueLong = Doubles.tryParse(value) ?: 0.0
                val facebookParam = Bundle()
                facebookParam.putString(EventData.param.FB_CURRENCY, currency)
                val items = bundle.getParcelableArrayList<Parcelable>(EventData.param.ITEMS)
                if (items != null) {
                    // The item count is set only when the bundle holds an items list.
                    facebookParam.putInt(EventData.param.FB_NUM_ITEMS, items.size)
                }
                if (eventName == EventData.eventType.BEGIN_CHECKOUT) {
                    facebookParam.putInt(EventData.param.FB_PAY_INFO_AVAILABEL, 1)
                    facebookParam.putDouble(EventData.param.FB_VALUE_TO_SUM, valueLong)
                    FBEVENT.push(EventData.eventType.FB_INIT_CHECKOUT) {
                        return@push facebookParam
                    }
                }
                if (eventName == EventData.eventType.EVENT_PURCHASE) {
                    FBEVENT.purchase(valueLong, currency, facebookParam)
                }
            }

        }


        val FBEVENT = FaceBook()
    }

    /**
     * Returns the stored day counter, or "1" before calcLifeTime has stored one.
     */
    fun getLifeTime(): String {
        val lifeTime = SPUtils.getString(EventData.param.LIFE_TIME)
        return if (TextUtils.isEmpty(lifeTime)) "1" else lifeTime
    }


    fun init(context: Context) {
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics?.let {
            EventData.globalCallback.add(object : EventData.BeforeDone {
                override fun prepare(bundle: Bundle) {
                    calcLifeTime()
                    bundle.putString(EventData.param.DEVICE_ID, DeviceInfo.DEVICE_ID)
                    bundle.putString(EventData.param.DEVICE_TYPE, DeviceInfo.DEVICE_TYPE)
                    bundle.putString(EventData.param.LIFE_TIME, getLifeTime())
                }
            })
            // Event is assigned only when Firebase returned an instance; otherwise it stays
            // uninitialized.
            Event = TrackEvent(it)
        }
        AFTracker = AFTracker(context)
    }

    /**
     * The first call stores the counter "1" together with the current time in seconds, then
     * returns without counting.
     */
    private fun calcLifeTime() {
        val lifeTime = SPUtils.getString(EventData.param.LIFE_TIME)
        val now = Date().time / 1000
        if (TextUtils.isEmpty(lifeTime)) {
            SPUtils.putString(EventData.param.LIFE_TIME, "1")
            SPUtils.putLong(EventData.param.LIFE_TIME + "_date", now)
            return
        }
        val lastDate = SPUtils.getLong(EventData.param.LIFE_TIME + "_date")
        val diffFromDay = now - lastDate
        // Whole days since the stored date are added, and the date moves to now, so the remainder
        // is dropped. For example, 200000 s later adds 2 days (1 becomes 3), and the leftover
        // 27200 s is lost.
        if (diffFromDay >= (24 * 3600)) {
            val addTime = (diffFromDay / (24 * 3600)).toInt()
            val lifeTimeInt = Integer.parseInt(lifeTime)
            SPUtils.putString(EventData.param.LIFE_TIME, "${lifeTimeInt + addTime}")
            SPUtils.putLong(EventData.param.LIFE_TIME + "_date", now)
        }

    }
}
