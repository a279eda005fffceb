/*
 * Strings for a WebView JavaScript bridge: handler and event names, the bundled asset script's
 * URL, and javascript: URL templates for calling into the page.
 */
package com.pelvalin.vv.base.constant

object Js {
    val REQUEST_DATA = "RequestData"
    val ON_DATA_BACK = "OnDataBack"
    val JAVA_SCRIPT = "javascript:"

    val ANDROID_JS = "file:///android_asset/android.js"
    /**
     * Used with String.format, the two %s are filled in order inside single-quoted JavaScript
     * string literals.
     */
    val DISPATCH_MESSAGE = "javascript:window.TXWebKitJavascriptBridge.dispatchMessage('%s','%s')"
    val RESPONSE_HANDLER = "javascript:window.TXWebKitJavascriptBridge.responseHandler('%s','%s')"

    val PRESENT_URL = "present_url"
    val LOAD_IN_CURRENT_WINDOW = "loadInCurrentWindow"
    val GO_TO_ROOT_TAB = "GoToRootTab"
    val FACEBOOK_LOGIN = "facebookLogin"
    val SWITCH_CURRENCY = "switchCurrency"
    val GET_DEVICE_IDS = "GetDeviceIDs"
    val APP_LOGIN = "appLogin"
    val APP_LOGOUT = "appLogout"
    val LOGIN_SUCCESS = "LogInSuccess"

    val PRESENTED_URL_CANCEL_CLOSEWARNING = "presented_url_cancel_closewarning"
    val EVENT_APP_LOGIN = "app_login"
    val EVENT_APP_SIGNUP = "app_SignUp"
    /**
     * Indexed field names for the first and second review image uploads.
     */
    val REVIEW_IMAGE1="fileList[0]"
    val REVIEW_IMAGE2="fileList[1]"
    val APP_BACK_HOME_PAGE = "AppBackHomePage"
    val ANALYTICS_EVENT = "AnalyticsEvent"
    val WEBVIEW_DID_APPEAR = "webViewDidAppear"
}
