package com.pelvalin.vv.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.support.annotation.StringRes
import android.text.TextUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.bean.CurrencyFormatRules
import com.pelvalin.vv.bean.NativeConfig
import com.pelvalin.vv.expansion.getWebViewUrl
import com.pelvalin.vv.ui.activity.ProductListActivity
import com.pelvalin.vv.ui.activity.WebActivity
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The user's stored choices and state (login, language, country, currency, account data), price
 * formatting, and the jumps from a link to a web or native screen.
 *
 * loginStatus and accountInfo are read both as properties and through their get/set functions.
 */
object AppUtils {

    private const val LOGIN_STATUS = "login_status"
    private const val USER_LANGUAGE = "user_language"
    private const val USER_LANGUAGE_FULL_NAME = "user_language_full_name"
    private const val USER_CURRENCY = "user_currency"
    private const val USER_COUNTRY = "user_country"
    private const val USER_COUNTRY_ID = "user_country_id"
    private const val ACCOUNT_INFO = "account_info"
    private const val USER_INFO = "user_info"
    private const val LAUNCH_COUNT = "launch_count"

    var loginStatus: Boolean
        /**
         * The JvmName is required: the property's accessors would otherwise clash on the JVM with
         * getLoginStatus and setLoginStatus.
         */
        @JvmName("loginStatusProp") get() = getLoginStatus()
        @JvmName("loginStatusProp") set(value) = setLoginStatus(value)

    fun getLoginStatus(): Boolean = SPUtils.getBoolean(LOGIN_STATUS)

    fun setLoginStatus(login: Boolean) {
        SPUtils.putBoolean(LOGIN_STATUS, login)
    }

    /**
     * JSON of the AccountInfoBean (the account page links), "" until loaded.
     */
    var accountInfo: String
        @JvmName("accountInfoProp") get() = getAccountInfo()
        @JvmName("accountInfoProp") set(value) = setAccountInfo(value)

    fun getAccountInfo(): String = SPUtils.getString(ACCOUNT_INFO)

    fun setAccountInfo(info: String?) {
        // null is stored as "", so getAccountInfo always returns a string.
        SPUtils.putString(ACCOUNT_INFO, info ?: "")
    }

    /**
     * JSON of the signed-in UserInfoBean, "" when unknown.
     */
    var userInfo: String?
        get() = SPUtils.getString(USER_INFO)
        set(value) = SPUtils.putString(USER_INFO, value ?: "")

    /**
     * Two-letter language code of the site the user chose, "" when not chosen yet.
     */
    fun getUserLanguage(): String = SPUtils.getString(USER_LANGUAGE)

    fun setUserLanguage(language: String?) {
        SPUtils.putString(USER_LANGUAGE, language ?: "")
    }

    fun getUserLanguageFullName(): String = SPUtils.getString(USER_LANGUAGE_FULL_NAME)

    fun setUserLanguageFullName(name: String?) {
        SPUtils.putString(USER_LANGUAGE_FULL_NAME, name ?: "")
    }

    /**
     * Currency code the user chose, null when not chosen yet.
     */
    fun getUserCurrency(): String? = SPUtils.getString(USER_CURRENCY).ifEmpty { null }

    fun setUserCurrency(currency: String?) {
        SPUtils.putString(USER_CURRENCY, currency ?: "")
    }

    /**
     * Name of the country the user chose, null when not chosen yet.
     */
    fun getUserCountry(): String? = SPUtils.getString(USER_COUNTRY).ifEmpty { null }

    fun setUserCountry(country: String?) {
        SPUtils.putString(USER_COUNTRY, country ?: "")
    }

    /**
     * Id (ucid) of the country the user chose, "" when not chosen yet.
     */
    fun getUserCountryId(): String = SPUtils.getString(USER_COUNTRY_ID)

    fun setUserCountryId(countryId: String?) {
        SPUtils.putString(USER_COUNTRY_ID, countryId ?: "")
    }

    /**
     * Opens url (absolute, or a path on the shop site) in the web screen.
     */
    fun jumpH5(context: Context?, url: String?) {
        // Nothing opens for a null context or an empty url.
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(Web.WEB_URL, url.getWebViewUrl())
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Opens a banner or link target: the native product list for a list config, else the web
     * screen (type 4 configs and configs holding a page address are web pages).
     */
    fun jumpNative(context: Context?, url: String?, config: NativeConfig?) {
        if (context == null) return
        val nativeUrl = config?.nativeUrl
        // Without a native target the plain url is opened instead.
        if (config == null || nativeUrl.isNullOrEmpty()) {
            jumpH5(context, url)
            return
        }
        if (config.type == 4 || nativeUrl.startsWith("http", true) || nativeUrl.contains(".php")
                || nativeUrl.contains(".html")) {
            jumpH5(context, nativeUrl)
            return
        }
        val intent = Intent(context, ProductListActivity::class.java)
        // Leading slashes are dropped, e.g. "/list/shoes" becomes "list/shoes"; the passed config
        // itself is left unchanged.
        intent.putExtra("config", config.copy(nativeUrl = nativeUrl.trimStart('/')))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * value formatted with the currency's rules and its number of decimals, e.g. "US$ 1,234.50".
     */
    fun getNumFormat(value: Double, rules: CurrencyFormatRules): String =
            formatPrice(value, rules, false)

    /**
     * A product price formatted with the currency's rules; removeZeroDecimals (1) drops a zero
     * fraction ("US$ 17" instead of "US$ 17.00").
     */
    fun getConversionPrice(value: Double?, rules: CurrencyFormatRules, removeZeroDecimals: Int): String =
            formatPrice(value ?: 0.0, rules, removeZeroDecimals == 1)

    private fun formatPrice(value: Double, rules: CurrencyFormatRules, removeZeroDecimals: Boolean): String {
        // Gson may leave these null although the bean declares them non-null.
        val decPoint: String? = rules.decPoint
        val thousandsSep: String? = rules.thousandsSep
        val symbol: String? = rules.symbol
        // Going through toString keeps the digits as printed, so 0.1 stays 0.1. Negative decimals
        // count as 0. ceil 1 rounds up (17.001 to 17.01 at 2 decimals), otherwise half up (17.005
        // to 17.01).
        var amount = BigDecimal(value.toString()).setScale(Math.max(rules.decimals, 0),
                if (rules.ceil == 1) RoundingMode.CEILING else RoundingMode.HALF_UP)
        // Only a whole amount loses its fraction: 17.00 becomes 17, 17.50 stays.
        if (removeZeroDecimals && amount.stripTrailingZeros().scale() <= 0) {
            amount = amount.setScale(0, RoundingMode.DOWN)
        }
        // The sign is dropped here and written once in front of the grouped digits.
        val plain = amount.abs().toPlainString()
        val intPart = plain.substringBefore('.')
        val fraction = plain.substringAfter('.', "")
        val number = StringBuilder()
        if (amount.signum() < 0) {
            number.append('-')
        }
        for (i in intPart.indices) {
            // A separator goes before each group of three counted from the right: 1234567 with ","
            // gives 1,234,567.
            if (i > 0 && (intPart.length - i) % 3 == 0) {
                number.append(thousandsSep ?: "")
            }
            number.append(intPart[i])
        }
        if (fraction.isNotEmpty()) {
            // A missing or empty decimal point falls back to ".".
            number.append(if (decPoint.isNullOrEmpty()) "." else decPoint).append(fraction)
        }
        val space = if (rules.noWhiteSpace == 1) "" else " "
        // amountFirst 1 puts the symbol after the number, e.g. "17 US$"; noWhiteSpace 1 drops the
        // space between them.
        return if (rules.amountFirst == 1) number.toString() + space + (symbol ?: "")
        else (symbol ?: "") + space + number
    }

    /**
     * JSON object of String to Int, e.g. {"12":2}; empty for an empty string.
     */
    @Throws(JSONException::class)
    fun jsonToMap(json: String?): MutableMap<String, Int> {
        val map = LinkedHashMap<String, Int>()
        if (json.isNullOrEmpty()) return map
        val jsonObject = JSONObject(json)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // A value that is not a number throws JSONException.
            map[key] = jsonObject.getInt(key)
        }
        return map
    }

    /**
     * null when the app's own package cannot be found.
     */
    fun getVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * True when no screen of the app is in the foreground.
     */
    fun isAppInBackground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // With no process list the app counts as in the background.
        val processes = am.runningAppProcesses ?: return true
        val pid = Process.myPid()
        // Only this process's entry counts, and only foreground importance means visible.
        return processes.none {
            it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    fun isPkgInstalled(context: Context, packageName: String): Boolean {
        // An empty name is answered false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getString(@StringRes resId: Int): String = ContextUtil.appContext.getString(resId)

    /**
     * Google Play services state as a label, e.g. "SUCCESS" or "SERVICE_MISSING".
     */
    fun getPlayServicesAvailableResult(context: Context): String {
        val availability = GoogleApiAvailability.getInstance()
        // The result code is turned into its label, e.g. SUCCESS.
        return availability.getErrorString(availability.isGooglePlayServicesAvailable(context))
    }

    /**
     * Number of app starts that reached the home page (see addLaunchCount).
     */
    fun getLaunchCount(): Int = Math.max(SPUtils.getInt(LAUNCH_COUNT), 0)

    fun addLaunchCount() {
        SPUtils.putInt(LAUNCH_COUNT, getLaunchCount() + 1)
    }
}
