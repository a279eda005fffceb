/*
 * Registers a low-importance notification channel and promotes the service to the foreground
 * during onCreate on API 26 and above. Each queued intent is then handled on the worker thread by
 * passing the application context and the FirebaseAppIndex singleton to
 * AppIndexingUtil.setStickers. Nothing is indexed unless Analytics.event.instance is non-null.
 */
package com.pelvalin.vv.appIndexing

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import com.google.firebase.appindexing.FirebaseAppIndex
import com.pelvalin.vv.R
import com.pelvalin.vv.google.Analytics

class AppIndexingService : IntentService("AppIndexingService") {

    override fun onCreate() {
        super.onCreate()

        // Required for Android 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before startForeground posts its notification to it; below
            // API 26 neither step runs.
            createNotificationChannel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name: CharSequence = " " // channel name
        val importance = NotificationManager.IMPORTANCE_LOW

        val nc = NotificationChannel(" ", name, importance)

        // Configure the nc.
        nc.description = " "
        nc.enableLights(false)
        nc.lightColor = Color.parseColor("#049587")
        nc.enableVibration(true)
        nc.vibrationPattern = longArrayOf(0)
        nc.setShowBadge(false) // set no badge

        // Creating a channel whose id already exists updates it instead of failing, so repeated
        // onCreate calls can repeat this.
        nm.createNotificationChannel(nc)

        // Create a notification and set the notification channel.
        val builder = NotificationCompat.Builder(this, " ")
        builder.setContentTitle(" ")
                .setContentText(" ").setSmallIcon(R.mipmap.ic_launcher)

        builder.setAutoCancel(true)
        builder.setWhen(System.currentTimeMillis())
        builder.setColor(Color.parseColor("#049587"))

        // The foreground notification id must be non-zero.
        startForeground(100, builder.build())
    }

    override fun onHandleIntent(intent: Intent?) {
        if (Analytics.event.instance != null) {
            val context = applicationContext
            val appIndex = FirebaseAppIndex.getInstance()
            AppIndexingUtil.setStickers(context, appIndex)
        }
    }

}
