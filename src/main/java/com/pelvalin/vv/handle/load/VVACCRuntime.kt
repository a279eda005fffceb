/*
 * Adapts the Sonic SDK's runtime hooks to this app's Android setup: WebView response objects, the
 * shared WebView CookieManager, logging through L, network checks through CommonUtil and a
 * storage-permission check. The Sonic engine calls these overrides while it loads a page.
 * notifyError is where redirects reach the app: it saves each Location URL through URLManager and
 * removes the running session from the SonicEngine singleton. setCookie and getCookie both go
 * through CookieManager.getInstance(), so cookies written by one are the ones the other reads.
 */
package com.pelvalin.vv.handle.load

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicRuntime
import com.tencent.sonic.sdk.SonicSessionClient
import com.pelvalin.vv.AppConfig
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.L
import java.io.InputStream

class VVACCRuntime(context: Context) : SonicRuntime(context) {
    /**
     * Wraps the stream in a WebView response. Headers are attached only from API level 21, where
     * WebResourceResponse gained setResponseHeaders, so on older devices the response carries no
     * headers.
     */
    override fun createWebResourceResponse(mimeType: String?, encoding: String?, data: InputStream?, headers: Map<String, String>?): Any {
        var response = WebResourceResponse(mimeType, encoding, data);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            response.responseHeaders = headers;
        }
        return response;
    }

    /**
     * Returns true only when a non-empty URL and at least one cookie string are given. Each string
     * is set on its own, so a list of three cookies makes three setCookie calls for the same URL.
     */
    override fun setCookie(url: String?, cookies: MutableList<String>?): Boolean {
        var hasCookies = false;
        if (!TextUtils.isEmpty(url) && cookies != null && cookies.size > 0) {
            hasCookies = true;
            var cookieManager = CookieManager.getInstance();
            for (str in cookies) {
                cookieManager.setCookie(url, str);
            }
        }
        return hasCookies;
    }

    override fun showToast(text: CharSequence?, duration: Int) {
    }

    /**
     * Returns the same fixed string on every call, whatever the session or URL.
     */
    override fun getUserAgent(): String {
        var userAgent = "Mozilla/5.0 (Linux; Android 7.1.2; MI 5X Build/N2G47H; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.98 Mobile Safari/537.36 [12,12,12]  lq-App SampleShopv1.0";
        return userAgent;
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE for AppConfig.APPLICATION_ID rather than for the context's own
     * package name. Any exception from the package manager is swallowed and reported as false.
     */
    override fun canWriteFile(): Boolean {
        var pn = AppConfig.APPLICATION_ID;
        var flag = false;
        try {
            val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
            val checkPermission = context.packageManager.checkPermission(permission, pn)
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                flag = true
            }
        } catch (e: Exception) {
        }
        return flag
    }

    override fun notifyError(client: SonicSessionClient?, url: String?, errorCode: Int) {
    }

    /**
     * Only 301 and 302 are handled; every other code does nothing. The map lookup is
     * case-sensitive, so the lowercase header name is tried first and "Location" second. Every
     * value in the list found is saved.
     */
    override fun notifyError(client: SonicSessionClient?, url: String?, errorCode: Int, headers: MutableMap<String, MutableList<String>>?) {
        if (listOf(301, 302).contains(errorCode)) {
            var list = headers?.get("location");
            if (list == null) {
                list = headers?.get("Location");
            }
            list?.forEach {
                URLManager.saveRedirectURL(it);
            };

            client?.let {
                SonicEngine.getInstance().removeRunningSession(client.session?.id ?: "");
            }
        }
    }

    /**
     * Empty or null messages are dropped before dispatch. ERROR maps to L.e and INFO to L.i; every
     * other level, including WARN and VERBOSE, goes to L.d.
     */
    override fun log(tag: String?, level: Int, message: String?) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        when (level) {
            Log.ERROR -> L.e(tag!!, message!!);
            Log.INFO -> L.i(tag!!, message!!);
            else -> L.d(tag!!, message!!);
        }
    }

    override fun getCurrentUserAccount(): String {
        return Web.UA_VV;
    }

    /**
     * Each call starts its own new thread to run the given task.
     */
    override fun postTaskToThread(task: Runnable?, delayMillis: Long) {
        var thread = Thread(task);
        thread.start();
    }

    override fun isNetworkValid(): Boolean {
        return CommonUtil.isNetworkAvailable(context);
    }

    override fun isSonicUrl(url: String?): Boolean {
        return false;
    }

    /**
     * Returns an empty string instead of null when the CookieManager has no cookie for the URL.
     */
    override fun getCookie(url: String?): String {
        return CookieManager.getInstance()?.getCookie(url) ?: "";
    }
}
