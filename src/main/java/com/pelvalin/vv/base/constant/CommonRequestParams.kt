/*
 * Names of the keys shared by requests; each value is the key string itself.
 */
package com.pelvalin.vv.base.constant

object CommonRequestParams {
    val COUNTRY_CODE = "country_code"
    val CURRENCY = "currency"
    val ACCESS_TOKEN = "access_token"

    /**
     * 设备标识
     */
    val UUID = "uuid"

    /**
     * 用户标识
     */
    val UID = "uid"
}
