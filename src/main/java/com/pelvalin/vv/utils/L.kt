/*
 * Wraps android.util.Log so that every call is dropped unless AppConfig.getDebug() returned true
 * when the object was first loaded; each one-argument overload logs under the fixed tag
 * PelvaLinLog.
 */
package com.pelvalin.vv.utils

import android.text.TextUtils
import android.util.Log
import com.pelvalin.vv.AppConfig

/**
 * 统一日志输出
 */
object L {

    /**
     * 日志的tag标记
     */
    private const val TAG = "PelvaLinLog"
    /**
     * 是否开启日志输出
     */
    private val DEBUG = AppConfig.getDebug()

    fun v(tag: String, msg: String) {
        if (DEBUG) {
            // Unlike the other levels, verbose output always goes to the tag "devlog", with the
            // caller's tag folded into the message as "tag---msg".
            Log.v("devlog", "$tag---$msg")
        }
    }

    fun v(msg: String) {
        v(TAG, msg)
    }

    fun e(tag: String, msg: String) {
        if (DEBUG) {
            Log.e(tag, msg)
        }
    }

    fun e(msg: String) {
        e(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        if (DEBUG) {
            // An empty tag or message is skipped without logging.
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg))
                return

            // Long messages are split into 4000-character chunks; a 9000-character message logs
            // 0–4000, 4000–8000 and 8000–9000.
            val segmentSize = 4000
            if (msg.length > segmentSize) {
                //分段日志
                var i = 0
                while (i < msg.length) {
                    val next = i + segmentSize
                    if (next < msg.length) {
                        Log.d(tag, msg.substring(i, next))
                    } else {
                        Log.d(tag, msg.substring(i, msg.length))
                    }
                    i = next
                }
            } else {
                Log.d(tag, msg)
            }
        }
    }

    fun d(msg: String) {
        d(TAG, msg)
    }

    fun i(tag: String, msg: String) {
        if (DEBUG) {
            Log.i(tag, msg)
        }
    }

    fun i(msg: String) {
        i(TAG, msg)
    }

    fun w(tag: String, msg: String) {
        if (DEBUG) {
            Log.w(tag, msg)
        }
    }

    fun w(msg: String) {
        w(TAG, msg)
    }
}
