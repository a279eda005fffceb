package com.pelvalin.vv.handle

import android.net.Uri
import com.pelvalin.vv.base.constant.Host
import com.pelvalin.vv.base.constant.Image
import com.pelvalin.vv.base.constant.Page

/**
 * Builds image addresses from the relative paths the API sends, and tells which shop page a web
 * address is, so web screens can open the native screen for it.
 *
 * Shop pages (on Page.HOME, after an optional two-letter language segment):
 * home "/" or "index.php", "cart.php", "wishlist.php", "login.php", order list
 * "account/orders.php", order detail "order_detail.php?order_sn=", checkout "checkout.php",
 * payment success "checkout_success.php?...order_sn=", online form "online_form.php", product
 * list "category.php?cat_id=".
 */
object URLManager {

    /**
     * Redirect targets reported for pages (301/302 Location).
     */
    private val redirectUrls = LinkedHashSet<String>()

    /**
     * The native API base, set whenever MainActivity rebuilds it.
     */
    private var baseAppUrl: String = ""

    private var otherURLHasLoaded = false

    fun getImageUrl(path: String?): String = getImageUrl(path, Image.PROD_IMAAGE_TYPE)

    /**
     * size is the thumbnail kind, such as "s237" (square), "s330" (tall) or "pelvalin/o600".
     * Absolute addresses are returned unchanged.
     */
    fun getImageUrl(path: String?, size: String): String {
        // Null and "" give ""; http, https and protocol-relative "//" addresses come back
        // unchanged.
        if (path.isNullOrEmpty() || isAbsolute(path)) {
            return path ?: ""
        }
        // Trimming avoids doubled slashes: size "/s237/" and path "/a/b.jpg" give HOST_IMG +
        // "/s237/a/b.jpg". Inner slashes of size, as in "pelvalin/o600", stay.
        return Host.HOST_IMG + "/" + size.trim('/') + "/" + path.trimStart('/')
    }

    /**
     * Photos uploaded by users (tickets, style gallery), kept in their original size.
     */
    fun getTicketImageUrl(path: String?): String {
        if (path.isNullOrEmpty() || isAbsolute(path)) {
            return path ?: ""
        }
        return Host.HOST_IMG + "/upload/" + path.trimStart('/')
    }

    /**
     * Images of operational (marketing) messages.
     */
    fun getOperationImageUrl(path: String?): String {
        if (path.isNullOrEmpty() || isAbsolute(path)) {
            return path ?: ""
        }
        return Host.HOST_IMG + "/operation/" + path.trimStart('/')
    }

    /**
     * host[:port] of url, "" when it has none; comparable with Page.HOME.
     */
    fun getHost(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val uri = Uri.parse(url)
        val host = uri.host ?: return ""
        return if (uri.port != -1) host + ":" + uri.port else host
    }

    fun isHomePage(url: String?): Boolean {
        if (!isShopPage(url)) return false
        val path = pagePath(url!!)
        return path.isEmpty() || path == "index.php" || path == "index.html"
    }

    fun isCart(url: String?): Boolean = isShopPage(url) && pagePath(url!!) == "cart.php"

    /**
     * Any path ending in this name matches, such as "account/wishlist.php".
     */
    fun isFavorite(url: String?): Boolean = isShopPage(url) && pagePath(url!!).endsWith("wishlist.php")

    fun isNeedLogin(url: String?): Boolean = isShopPage(url) && pagePath(url!!).endsWith("login.php")

    fun isOrderList(url: String?): Boolean = isShopPage(url) && pagePath(url!!) == "account/orders.php"

    fun isOnlineForm(url: String?): Boolean = isShopPage(url) && pagePath(url!!).endsWith("online_form.php")

    /**
     * The order_sn parameter of url, or null.
     */
    fun queryOrderSn(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        return try {
            // An empty order_sn counts as missing; the catch covers getQueryParameter throwing on
            // opaque addresses such as "mailto:".
            Uri.parse(url).getQueryParameter("order_sn")?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The order number when url is an order detail page, else "".
     */
    fun isOrderDetailPage(url: String?): String {
        // isShopPage rejects null first, so url!! is reached only with a value.
        if (!isShopPage(url) || !pagePath(url!!).endsWith("order_detail.php")) return ""
        return queryOrderSn(url) ?: ""
    }

    /**
     * The order number when url is the payment success page, else "".
     */
    fun isPaymentSuccess(url: String?): String {
        if (!isShopPage(url) || pagePath(url!!) != "checkout_success.php") return ""
        return queryOrderSn(url) ?: ""
    }

    /**
     * The page path when url is the web checkout page (which the app does natively), else "".
     */
    fun isCheckOutPage(url: String?): String {
        if (!isShopPage(url)) return ""
        val path = pagePath(url!!)
        return if (path == "checkout.php") path else ""
    }

    /**
     * The category id when url is a web product list, else "".
     */
    fun ish5ProductListPage(url: String?): String {
        if (!isShopPage(url) || pagePath(url!!) != "category.php") return ""
        return try {
            // Only an all-digit id is returned; "12a" gives "", and so does an empty cat_id.
            Uri.parse(url).getQueryParameter("cat_id")?.takeIf { id -> id.all { it.isDigit() } } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Whether a navigation to url opens a new web screen instead of loading in the current one:
     * shop pages do, other sites (payment providers) load in place.
     */
    fun shouldOverrideUrl(url: String?): Boolean = isShopPage(url) && !redirectUrls.contains(url)

    fun saveRedirectURL(url: String?) {
        if (!url.isNullOrEmpty()) {
            // The set only grows for the life of the process; a repeated url is stored once.
            redirectUrls.add(url)
        }
    }

    fun setOtherURLHasLoaded(loaded: Boolean) {
        otherURLHasLoaded = loaded
    }

    fun handleBaseAppUrl(url: String?) {
        baseAppUrl = url ?: ""
    }

    private fun isAbsolute(path: String): Boolean =
            path.startsWith("http://", true) || path.startsWith("https://", true) || path.startsWith("//")

    /**
     * A http(s) address on the shop host.
     */
    private fun isShopPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (!url.startsWith("http://", true) && !url.startsWith("https://", true)) return false
        // Page.HOME must carry the port when the shop url has one, since getHost includes it.
        return getHost(url).equals(Page.HOME, true)
    }

    /**
     * The path of url without the leading language segment and the slashes at both ends,
     * e.g. "https://host/en/account/orders.php?x=1" gives "account/orders.php".
     */
    private fun pagePath(url: String): String {
        val path = (Uri.parse(url).path ?: "").trim('/')
        // Only one leading two-letter segment is removed: "en" gives "", "en/cart.php" gives
        // "cart.php", and "eng/cart.php" stays as it is.
        return path.replaceFirst(Regex("^[a-zA-Z]{2}(/|$)"), "")
    }
}
