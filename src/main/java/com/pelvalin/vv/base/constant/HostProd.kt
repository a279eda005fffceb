/*
 * Host names without a scheme; HTTP and HTTPS are the prefixes to join with them, and the last
 * three are mutable active choices.
 */
package com.pelvalin.vv.base.constant

object HostProd {
    val HTTP = "http://"
    val HTTPS = "https://"
    val HOST_PRODUCT_API = "api.shop.example"
    val HOST_DEV_API = "ftapi.shop.example"
    val HOST_P_API = "api-p.shop.example"
    val HOST_PRODUCT = "www.shop.example"
    val HOST_DEV = "ft.shop.example"
    val HOST_UAT = "www.shop.example"
    var HOST = HOST_PRODUCT
    var HOST_API = HOST_PRODUCT_API
    var HOST_ANALYST = "analyst.shop.example"
}
