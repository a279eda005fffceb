/*
 * Parses the WebView cookies of a URL into a name-to-value map and reads the cart quantity and the
 * "post_id" user id out of it, while the companion keeps one VV_TOKEN cookie per listed domain.
 * refreshCookie has to run before the two getters can return anything but 0 and an empty string,
 * because the map starts empty and only handleCookies fills it. generateCookie works on its own:
 * it loads the persisted cookies, drops expired ones, reuses or creates a token for each domain,
 * copies every token into the WebView cookie store and saves them back.
 */
package com.pelvalin.vv.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import okhttp3.Cookie

class CookieUpdateManager {

    /**
     * 存放cookie
     */
    private var cookiesMap: HashMap<String, String>? = null

    private var isLoginInited = false

    init {
        cookiesMap = HashMap()
    }

    /**
     * 处理cookies
     *
     * @param url
     */
    private fun handleCookies(url: String) {
        val cookiesStr = CookieManager.getInstance().getCookie(url)
        if (!TextUtils.isEmpty(cookiesStr)) {
            // All whitespace is stripped, even inside values, before splitting on ";", so "a=1;
            // b=x y" yields "a=1" and "b=xy".
            val cookies = cookiesStr!!.replace("\\s*".toRegex(), "").split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (cookies.isNotEmpty()) {
                // The map is cleared only when the cookie string has entries, so a URL without
                // cookies leaves the previous values in place.
                cookiesMap!!.clear()
                for (cookie in cookies) {
                    // Only the first "=" separates name from value, so "t=a=b" stores key "t" with
                    // value "a=b"; a repeated name overwrites the earlier value.
                    val index = cookie.indexOf("=")
                    val key = cookie.substring(0, index)
                    val value = cookie.substring(index + 1, cookie.length)
                    Log.v("cookie", "key>$key,value>$value")
                    cookiesMap!!.put(key, value)
                }
            }
        }
    }

    /**
     * 刷新cookie
     * @param url
     */
    fun refreshCookie(url: String) {
        // Parsing comes first so the id read below comes from this URL's cookies whenever it has
        // any.
        handleCookies(url)
        // When "post_id" was never seen, the map lookup returns null and an empty id is passed.
        refreshLoginStatus(cookiesMap!!["post_id"] ?: "")
    }

    /**
     * 刷新购物车数据
     * @param shopCart
     */
    private fun refreshCartQuantity(shopCart: String) {
        if (TextUtils.isEmpty(shopCart)) {
            checkNotifyCart(0)
            return
        }
        try {
            checkNotifyCart(Integer.valueOf(shopCart))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun refreshLoginStatus(userId: String) {
    }

    private fun checkNotifyCart(cartCount: Int) {
    }

    /**
     * 获取购物车中的商品数量
     * @return
     */
    val cartQuantityInCookie: Int
        get() {
            // Missing, empty or unparsable values fall back to 0.
            val result = cookiesMap!![Key.CART_QUANTITY_IN_COOKIE]
            if (TextUtils.isEmpty(result)) {
                return 0
            }
            try {
                return Integer.parseInt(result)
            } catch (e: Exception) {
                return 0
            }
        }

    val userIdInCookie: String
        get() {
            // Reads the map filled by the last refreshCookie; gives "" before any refresh or when
            // no "post_id" cookie was seen.
            return cookiesMap!!["post_id"] ?: ""
        }

    companion object {
        val TAG = "CookieUpdateManager"
        private val GENERATE_COOKIE_NAME = "VV_TOKEN"

        private val cookie_domains = listOf("pelvalin.com", "pelvalin.co.uk", "pelvalin.com.mx", "pelvalin.cz", "pelvalin.de", "pelvalin.es", "pelvalin.fr", "pelvalin.hu", "pelvalin.it", "pelvalin.nl", "pelvalin.pl", "pelvalin.ro")

        /**
         * Runs on the caller's thread and reads and writes the SharedPreferences-backed cookie
         * store directly.
         */
        fun generateCookie(context: Context) {
            val persistor = SharedPrefsCookiePersistor(context)


            val all = persistor.loadAll()
            val generateTokens = ArrayList<Cookie>()
            val expiredCookies = ArrayList<Cookie>()

            // One timestamp serves as the expiry cutoff, as the base of the new tokens' expiry
            // (2,592,000,000 ms = 30 × 24 × 3600 × 1000) and as part of the hashed input.
            val currentTime = System.currentTimeMillis()
            // 生成的cookie有效期为30天
            val expireTime = currentTime + 2592000000L
            //筛选出过期的cookie
            for (i in all) {
                // Expired cookies of any name are queued for removal; live VV_TOKEN cookies are
                // kept for reuse and all other live cookies are left alone.
                if (i.expiresAt() < currentTime) {
                    expiredCookies.add(i)
                } else if (i.name() == GENERATE_COOKIE_NAME) {
                    generateTokens.add(i)
                }
            }
            //将过期的cookie进行删除操作
            persistor.removeAll(expiredCookies)
            for (i in cookie_domains) {
                var find: Cookie? = null
                for (j in generateTokens) {
                    // Domains are compared as exact strings, so a stored token whose domain
                    // differs in form from the listed one is not reused and a new token is made.
                    if (i == j.domain()) {
                        find = j
                        break
                    }
                }

                if (find == null) {
                    val deviceId_2 = VVApplication.getInstance().deviceId_2
                    // The token is the domain, the current millis and deviceId_2 joined as text
                    // and then passed through CommonUtil.md5 twice; the time makes each new token
                    // differ even on the same device.
                    val origin = i + currentTime + deviceId_2
                    val first = CommonUtil.md5(origin)
                    val generateCookie = CommonUtil.md5(first)
                    find = Cookie.Builder().name(GENERATE_COOKIE_NAME).domain(i).expiresAt(expireTime).value(generateCookie).build()
                    generateTokens.add(find)
                }
            }

            val cookieManager = CookieManager.getInstance()
            for (t in generateTokens) {
                cookieManager.setCookie("https://www." + t.domain(), t.toString())
            }


            // Reused tokens are saved again with their old expiry, so they are not extended and
            // are replaced only after they lapse.
            persistor.saveAll(generateTokens)
        }
    }
}
