package com.pelvalin.vv.base.constant

/**
 * Hosts the app builds its page and API addresses from.
 */
object Page {
    /**
     * Bare host[:port] of the shop site. It can be changed at run time (SupportActivity), after
     * which MainActivity rebuilds the base URLs.
     */
    var HOME = Host.HOST

    /**
     * Host (and optional path) of the app API, the base of HttpManager.BASE_APP_URL.
     */
    var APP_URL = Host.HOST_API
}
