/*
 * Static helpers for the app's web views: a connectivity check, reading asset text as UTF-8,
 * building a custom user agent, and hashing through the Sonic SDK. The helpers share no state and
 * can be called in any order. setUserAgent reads the version name through VVApplication.instance,
 * so that instance must be set before it runs.
 */
package com.pelvalin.vv.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.webkit.WebSettings
import com.tencent.sonic.sdk.SonicUtils
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Web
import java.io.IOException

class CommonUtil {

    companion object {
        /**
         * 检测网络是否可用
         * @param context Context
         * *
         * @return Boolean
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm?.activeNetworkInfo
            // Returns true only when an active network exists and is both connected and in the
            // CONNECTED state. With no active network it returns false.
            return info != null && info.isConnected && info.state == NetworkInfo.State.CONNECTED
        }

        /**
         * 获取本地js文件内容
         * @param context Context
         * *
         * @param path String
         * *
         * @return String
         */
        fun getJsContentFromAssets(context: Context, path: String): String = try {
            // Reads as many bytes as available() reports in a single read and decodes them as
            // UTF-8. Any IOException is printed and an empty string is returned.
            val inputStream = context.assets.open(path)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            String(buffer, charset("utf8"))
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }

        /**
         * 设置UA
         * @param settings WebSettings
         * *
         * @param isDebug Boolean
         */
        fun setUserAgent(settings: WebSettings, isDebug: Boolean) {
            // Removes every "wv" substring from the current user agent before the suffix is
            // appended.
            val userAgentString = settings
                    .userAgentString
                    .replace("wv", "")
            // Uses "1.0" when no version name comes back, giving "v1.0".
            var version = "v" + (AppUtils.getVersionName(VVApplication.instance.applicationContext) ?: "1.0")
            // in debug builds the UA ends with the inhouse code instead of the app version
            var versionTag: String = version
            if (isDebug) {
                versionTag = "12"
                if (TextUtils.isEmpty(versionTag)) {
                    versionTag = version
                }
            }
            val inhouseCode = "12"
            val classCode = 12.toString()
            // The result is the original UA + " [12,12,12] " + Web.UA_VV + versionTag. In a
            // release build with version name 2.3 it ends in "] " + UA_VV + "v2.3".
            val ua = StringBuilder().append(userAgentString).append(" [")
                    .append(inhouseCode).append(",")
                    .append(classCode).append(",")
                    .append(12.toString()).append("] ")
                    .append(Web.UA_VV)
                    .append(versionTag)
                    .toString()
            // Writes the string back into these settings, so later requests from this web view
            // send it.
            settings.userAgentString = ua
            L.v("userAgent", ua)
        }

        /**
         * 对字符串md5加密
         * @param str String
         * *
         * @return String
         */
        fun md5(str: String): String {
            return SonicUtils.getMD5(str)
        }
    }
}
