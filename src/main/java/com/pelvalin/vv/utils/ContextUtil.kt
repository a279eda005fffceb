/*
 * Holds one process-wide Context. init must run before appContext is read, or the lateinit
 * property throws.
 */
package com.pelvalin.vv.utils

import android.content.Context

class ContextUtil {
    companion object{
        lateinit var globalContext: Context
        public fun init(appContext: Context){
            globalContext = appContext
        }

        public val appContext: Context
            get() = globalContext
    }
}
