package com.pelvalin.vv.base.constant

/**
 * Intent extras of the web screens, and the names the web pages see.
 */
object Web {
    /**
     * Page to open; a relative path is made absolute with String.getWebViewUrl().
     */
    val WEB_URL = "web_url"

    /**
     * "GET" or "POST".
     */
    val WEB_METHOD = "web_method"

    /**
     * Body sent when WEB_METHOD is "POST".
     */
    val WEB_POST_PARAMS = "web_post_params"

    /**
     * Boolean: whether the screen shows its title bar.
     */
    val HAS_TITLE = "has_title"

    /**
     * Name of the object the app adds to every page for window.<name>.receiveJsMessage.
     */
    val JS_BRIDGE = "PelvaLin"

    /**
     * Added to the WebView user agent, followed by "v" and the version name.
     */
    val UA_VV = " lq-App SampleShop"
}
