/*
 * Wraps a possibly null FirebaseAnalytics so that events, user properties and the current screen
 * are only sent when an instance exists and enable is true. Otherwise each call quietly does
 * nothing. The companion push just forwards to the instance's push.
 */
package com.pelvalin.vv.google

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics

class TrackEvent constructor(val instance: FirebaseAnalytics?) {
    var enable = true

    companion object {
        fun push(event: TrackEvent, eventName: String, block: (() -> Bundle)? = null) = event.push(eventName, block)
    }

    private fun exec(block: () -> Unit) {
        if (enable) block()
    }

    fun push(eventName: String, block: (() -> Bundle)? = null) {
        instance ?: return

        exec {
            // When no bundle builder is passed, the event is logged with a bundle from a fresh
            // EventData.
            instance.logEvent(eventName, block?.invoke() ?: EventData().done())
        }
    }

    fun setUserProperty(prop: String, propVal: String) {
        instance ?: return

        exec {
            instance.setUserProperty(prop, propVal)
        }
    }


    fun setCurrScreen(activity: AppCompatActivity, name: String) {
        instance ?: return

        exec {
            instance.setCurrentScreen(activity, name, null)
        }
    }
}
