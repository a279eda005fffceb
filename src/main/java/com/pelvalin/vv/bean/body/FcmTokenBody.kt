/*
 * Builds the POST_DATA request that reports this device's FCM token, app version and time zone.
 * The endpoint sits under Host.HTTPS plus Page.HOME. Every default is evaluated once, when the
 * object is constructed, so time_stamp stays fixed and the header signs that same value.
 */
package com.pelvalin.vv.bean.body

import com.pelvalin.base.utils.PackageInfoUtils
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Host
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.utils.Md5Util
import com.pelvalin.vv.utils.SPUtils
import java.util.TimeZone

/**
 * timezone_off is the raw offset in seconds, without daylight saving. For example, UTC+8 gives
 * 28800000 / 1000 = 28800.
 */
class FcmTokenBody(var device_id: String = VVApplication.instance.deviceId_2, //设备id
                   var time_stamp: Long = System.currentTimeMillis(),
                   var fcm_token: String = SPUtils.getString(Key.FCM_TOKEN),
                   var device_type: String = "ANDROID",
                   var app_version: String = PackageInfoUtils.getVersionName(VVApplication.instance),
                   var timezone_off: Int = TimeZone.getDefault().rawOffset / 1000
) : HttpRequestBody() {
    override val method: Method
        get() = Method.POST_DATA

    /**
     * Trailing slashes are stripped from the host part, so joining it with /apis/app/fcmtoken
     * leaves exactly one slash between them.
     */
    override val url: String
        get() = "${Host.HTTPS + Page.HOME}".trimEnd('/') + "/apis/app/fcmtoken"
    /**
     * The header is rebuilt on every read as the MD5 of device_id, a fixed string and time_stamp,
     * so changing either field changes it.
     */
    override val customHeader: Map<String, Any>
        get() {
            val map = HashMap<String, Any>()
            map["Authorization"] = "Basic " + Md5Util.getMd5(device_id + "FCM_AUTH_SALT_PLACEHOLDER" + time_stamp)
            return map
        }


}
