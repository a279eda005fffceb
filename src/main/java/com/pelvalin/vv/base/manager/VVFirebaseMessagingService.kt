/*
 * Turns incoming FCM pushes into local notifications and keeps the device's FCM token registered.
 * A push is shown only when its notification has a non-empty title and body. Its data map is
 * serialized to JSON and parsed into a PushMessageBean, and that bean's direct_info string is
 * parsed again into a DirectInfo. The DirectInfo type picks an analytics event or a timestamp
 * update before NotificationUtil displays the built MessageBean. A new token is registered with
 * analytics, saved in SPUtils and uploaded to the server.
 */
package com.pelvalin.vv.base.manager

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.bean.DirectInfo
import com.pelvalin.vv.bean.MessageBean
import com.pelvalin.vv.bean.PushMessageBean
import com.pelvalin.vv.bean.body.FcmTokenBody
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.utils.FastJsonUtil
import com.pelvalin.vv.utils.L
import com.pelvalin.vv.utils.NotificationUtil
import com.pelvalin.vv.utils.PushHelperUtil
import com.pelvalin.vv.utils.SPUtils

class VVFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {

        Analytics.event.push(EventData.eventType.VV_NOTIFICATION_RECEIVED)
        remoteMessage?.apply {
            // When the title or body is missing or empty, nothing below runs: no notification and
            // no type-specific event, although the received event above is still logged.
            if (this.notification != null && this.notification!!.title != null && this.notification!!.body != null && this.notification!!.title!!.isNotEmpty() && this.notification!!.body!!.isNotEmpty()) {
                val data = FastJsonUtil.toJson(this.data)

                val messageBean = JsonUtils.fromJson(data, PushMessageBean::class.java)
                // direct_info holds JSON text, so it needs a second parse after the data map has
                // been converted.
                val directInfo = JsonUtils.fromJson(messageBean.direct_info, DirectInfo::class.java)

                // messageId is force-unwrapped, so a push without an id throws here before any
                // notification is sent.
                val bean = MessageBean(this.messageId!!, this.notification!!.body!!, directInfo, arrayListOf(), 1, 1, 1, this.notification!!.title!!, System.currentTimeMillis())

                // Types other than 1 to 4 add no extra step and only get the notification.
                when (directInfo.type) {
                    1 ->
                        if (directInfo.message_type > 1000) {
                            PushHelperUtil.setOperationalPushTime(System.currentTimeMillis())
                        }
                    // A type 2 push with any message_type other than 101 logs no event.
                    2 -> if (directInfo.message_type == 101) {
                        Analytics.event.push(EventData.eventType.PUSH_PAYMENT_REMINDER)
                    }
                    3 -> Analytics.event.push(EventData.eventType.PUSH_SHIPPING_NOTICE)
                    4 -> Analytics.event.push(EventData.eventType.PUSH_SIGN_REMINDER)
                }

                NotificationUtil.sendNotification(this@VVFirebaseMessagingService, bean)
            }
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // A null token is ignored, so nothing is stored or uploaded.
        if (token != null) {
            Analytics.FBEVENT.registerToken(token)
            SPUtils.putString(Key.FCM_TOKEN, token)
            uploadFcmToken(token)
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadFcmToken(token: String) {
        // The returned disposable is not kept, so the upload cannot be cancelled, and its outcome
        // is only logged.
        HttpUtil.getData(FcmTokenBody(fcm_token = token)).subscribe(
            {
                L.e("fcm token上传成功")
            }, {
                L.e(it.message ?: it.toString())
            }
        )
    }
}
