/*
 * Switches the app's language and reads the device's language, using the list-based Configuration
 * API on API 24+ and the single-locale field below it.
 */
package com.pelvalin.vv.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * 用于统一设置App语言
 */
class LocaleManager {
    companion object {
        /**
         * 设置App语言
         * @param context
         * @param language  语言代号
         * @return
         */
        fun setLocaleLanguage(context: Context, language: String): Context {
            val resources = context.resources
            // This is the live Configuration of the given resources, and it is changed in place.
            var config = resources.getConfiguration()
            val locale = Locale(language)
            // Also changes the JVM default locale, which affects locale-sensitive formatting
            // across the process.
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= 24) {
                setSystemLocale(config, locale)
            } else {
                setSystemLocaleLegacy(config, locale)
            }
            if (Build.VERSION.SDK_INT >= 17) {
                // From API 17 the new language lives only in the returned context, so callers must
                // use the return value.
                return context.createConfigurationContext(config)
            } else {
                // Before API 17 the resources are updated in place and the same context is
                // returned.
                context.resources.updateConfiguration(config, context.resources.displayMetrics)
            }
            return context

        }

        fun getLocaleLanguage(): String {
            // System resources reflect the device setting, so this ignores setLocaleLanguage and
            // returns only the language code, such as "en".
            val config = Resources.getSystem().configuration
            val sysLocale: Locale
            sysLocale = if (Build.VERSION.SDK_INT >= 24) {
                getSystemLocale(config)
            } else {
                getSystemLocaleLegacy(config)
            }
            return sysLocale.getLanguage()
        }

        private fun getSystemLocaleLegacy(config: Configuration): Locale {
            return config.locale
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun getSystemLocale(config: Configuration): Locale {
            // The first entry of the locale list is the primary one.
            return config.locales[0]
        }

        private fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
            config.locale = locale
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun setSystemLocale(config: Configuration, locale: Locale) {
            config.setLocale(locale)
        }
    }
}
