package com.pelvalin.vv.base.constant

object Host {
    val HTTP = "http://"
    val HTTPS = "https://"
    val HOST_PRODUCT_API = "10.0.2.2:8888"
    val HOST_DEV_API = "10.0.2.2:8888"
    val HOST_P_API = "10.0.2.2:8888"
    val HOST_PRODUCT = "10.0.2.2:8888"
    val HOST_DEV = "10.0.2.2:8888"
    val HOST_UAT = "10.0.2.2:8888"
    val HOST_APK="apk.shop.example"
    /**
     * Mutable so the active host can be switched at runtime. The system property vv.host
     * (host[:port]) replaces both defaults, e.g. -Dvv.host=localhost:8443 for a local server; it also
     * stands in for the image host and the fixed outside hosts (outside()).
     */
    var HOST = System.getProperty("vv.host") ?: HOST_PRODUCT
    var HOST_API = System.getProperty("vv.host") ?: HOST_PRODUCT_API
    var HOST_ANALYST = HOST_PRODUCT
    /**
     * Image host already includes the scheme, unlike the other hosts.
     */
    var HOST_IMG = HTTPS + (System.getProperty("vv.host") ?: "imgs.shop.example")

    /** A fixed outside base URL, or the host that vv.host names in its place. */
    fun outside(baseUrl: String) = System.getProperty("vv.host")?.let { HTTPS + it + "/" } ?: baseUrl
}
