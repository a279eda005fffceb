/*
 * Shows a pushed message as a high-priority, auto-cancelling notification that opens the intent
 * built by MainActivity.launchPush when tapped. sendNotification assembles the notification, makes
 * sure the channel exists on Android 8.0+, then posts it; createNotificationChannel is only called
 * from there. Title and body come from the MessageBean, and the body is shown expanded through
 * BigTextStyle.
 */
package com.pelvalin.vv.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.MessageBean
import java.util.Random

class NotificationUtil {
    companion object {
        /**
         * 消息通道
         */
        private val CHANNEL_NORMAL = "vv_channel_normal"

        fun sendNotification(context: Context, messageBean: MessageBean) {
            val notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val iNotify = MainActivity.launchPush(context, messageBean)
            // A random request code keeps each message's PendingIntent separate, so a new one does
            // not take over an older notification's intent; FLAG_ONE_SHOT lets each be sent once.
            val contentIntent = PendingIntent.getActivity(context,
                    Random().nextInt(), iNotify, PendingIntent.FLAG_ONE_SHOT)
            val Notifi = NotificationCompat.Builder(context, CHANNEL_NORMAL)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    .setContentText(messageBean.getContent())
                    .setContentTitle(messageBean.getTitle()).setAutoCancel(true)
                    .setSound(notifySound)
                    .setContentIntent(contentIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(messageBean.getContent()))
            // The accent color applies only from Lollipop; older versions keep the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Notifi.setColor(context.resources.getColor(R.color.icon_backgraound_color))
            }

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On Android 8.0+ a notification on a channel that does not exist is not shown, so the
            // channel is created before notify.
            createNotificationChannel(context, manager)
            // A random id makes each message a separate notification rather than replacing the
            // previous one; two equal random ids would still replace.
            manager.notify(Random().nextInt(), Notifi.build())
        }

        /**
         * android 8.0通知用渠道进行处理
         * @param context
         * @param notificationManager
         */
        private fun createNotificationChannel(context: Context, notificationManager: NotificationManager) {
            // Below Android 8.0 there are no channels, and the builder's channel id is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = ArrayList<NotificationChannel>()
                // 通知
                channels.add(NotificationChannel(
                        CHANNEL_NORMAL,
                        context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH))
                notificationManager.createNotificationChannels(channels)
            }
        }
    }
}
