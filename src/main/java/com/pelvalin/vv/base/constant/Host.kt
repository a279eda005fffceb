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
     * (host[:port]) replaces both defaults, e.g. -Dvv.host=localhost:8443 for a local server.
     */
    var HOST = System.getProperty("vv.host") ?: HOST_PRODUCT
    var HOST_API = System.getProperty("vv.host") ?: HOST_PRODUCT_API
    var HOST_ANALYST = HOST_PRODUCT
    /**
     * Image host already includes the scheme, unlike the other hosts.
     */
    var HOST_IMG = HTTPS + "imgs.shop.example"
}
