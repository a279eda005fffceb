/*
 * Wraps a Bundle for an event and stores values with typed puts. On done, it lets every registered
 * global callback add its fields before returning the same bundle.
 */
package com.pelvalin.vv.google

import android.os.Bundle
import com.google.common.primitives.Doubles
import com.google.common.primitives.Ints

class EventData(bundle: Bundle? = null) {

    interface BeforeDone {
        fun prepare(bundle: Bundle)
    }

    companion object {
        val eventType = EventType
        val param = Param
        val userProerty = UserProerty
        val globalCallback = mutableSetOf<BeforeDone>()
    }


    private var bundle: Bundle

    init {
        this.bundle = bundle ?: Bundle()
    }

    /**
     * Integer parsing is tried first, then double: "3" is stored as an Int, "2.5" as a Double and
     * "abc" as a String.
     */
    fun put(key: String, value: String) {
        val innt = Ints.tryParse(value)
        if (innt != null) {
            this.bundle.putInt(key, innt)
            return
        }

        val longDouble = Doubles.tryParse(value)
        if (longDouble != null) {
            this.bundle.putDouble(key, longDouble)
            return
        }

        this.bundle.putString(key, value)
    }

    /**
     * done(false) returns the bundle without running the callbacks.
     */
    fun done(addExtra: Boolean = true): Bundle {
        if (addExtra) {
            globalCallback.forEach {
                it.prepare(bundle)
            }
        }

        return bundle
    }


}
