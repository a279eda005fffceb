package com.pelvalin.vv

/**
 * App-wide settings that depend on the build.
 */
object AppConfig {
    val APPLICATION_ID = BuildConfig.APPLICATION_ID

    /**
     * Web domain of the shop; links on it (or a sub-domain) are opened inside the app.
     */
    val APP_DOMAIN = ".shop.example"

    /**
     * Scheme of the app's own deep links, e.g. "pelvalin://product/123".
     */
    val DEEP_LINK_SCHEME = "pelvalin://"

    /**
     * Part of the push topic names, "topic-<env>-<home>".
     */
    val env = if (BuildConfig.IS_DEBUG) "dev" else "prod"

    /**
     * AppsFlyer dev key.
     */
    val AF_APP_KEY = "AF_DEV_KEY_PLACEHOLDER"

    /**
     * Language codes the shop has a site for; the device language is taken on first start only
     * when it is one of them.
     */
    val sites: Collection<String> = listOf("en", "fr", "de", "es", "it", "nl", "pl", "pt", "cs", "hu", "ro")

    /**
     * Read both as a property and with getDebug().
     */
    val debug: Boolean
        /**
         * The property's JVM getter would be getDebug(), clashing with the function below; the
         * rename avoids that declaration clash.
         */
        @JvmName("debugProp") get() = getDebug()

    fun getDebug(): Boolean = BuildConfig.DEBUG
}
