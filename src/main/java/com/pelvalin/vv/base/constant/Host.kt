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
     * Mutable so the active host can be switched at runtime.
     */
    var HOST = HOST_PRODUCT
    var HOST_API = HOST_PRODUCT_API
    var HOST_ANALYST = HOST_PRODUCT
    /**
     * Image host already includes the scheme, unlike the other hosts.
     */
    var HOST_IMG = HTTPS + "imgs.shop.example"
}
