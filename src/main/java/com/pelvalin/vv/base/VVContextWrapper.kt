/*
 * Builds a Context whose resources use a chosen language. wrap sets the process default locale and
 * writes the locale into the base context's Configuration. It then derives a new configuration
 * context on API 17 and up, or updates the existing resources in place on older versions, and
 * wraps the result. The get and set helpers split the single locale field used before API 24 from
 * the locale list used from API 24 on.
 */
package com.pelvalin.vv.base

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class VVContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        private val TAG = VVContextWrapper::class.java.simpleName
        fun wrap(context: Context, language: String): ContextWrapper {
            var context: Context? = context
            val config = context!!.resources.configuration

            //需要设置的语言
            val locale = Locale(language)
            // This changes the default locale for the whole process, not just the returned
            // context.
            Locale.setDefault(locale)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale)
            } else {
                setSystemLocaleLegacy(config, locale)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                context = context.createConfigurationContext(config)
            } else {
                // Before API 17 the base context's own resources are modified, so the locale
                // change is visible through it as well.
                context!!.resources.updateConfiguration(config, context.resources.displayMetrics)
            }

            return VVContextWrapper(context!!)
        }

        fun getSystemLocaleLegacy(config: Configuration): Locale {
            return config.locale
        }

        @TargetApi(Build.VERSION_CODES.N)
        fun getSystemLocale(config: Configuration): Locale {
            // The locale list is ordered by priority, so index 0 is the primary locale.
            return config.locales.get(0)
        }

        fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
            config.locale = locale
        }

        @TargetApi(Build.VERSION_CODES.N)
        fun setSystemLocale(config: Configuration, locale: Locale) {
            config.setLocale(locale)
        }
    }
}
