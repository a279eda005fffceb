package com.pelvalin.vv.common.twitter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.pelvalin.vv.common.share.Mode
import com.pelvalin.vv.common.share.RShare
import com.pelvalin.vv.common.share.RSharePlatform
import com.pelvalin.vv.common.share.ShareState
import com.pelvalin.vv.common.util.isInstalled

/**
 * Twitter分享
 */
class RTwitterManager private constructor() : RShare() {

    /**
     * Shares text and url in the Twitter app (Mode.Native when it is installed) or on the Twitter
     * web intent page. The image is not sent. The callback hears Success once the share screen is
     * opened, Failure when it cannot be.
     */
    fun share(activity: Activity, url: String?, title: String?, image: Bitmap?, text: String?, mode: Mode,
              callback: (RSharePlatform, ShareState, String?) -> Unit) {
        val message = listOf(text ?: title, url).filterNot { it.isNullOrEmpty() }.joinToString(" ")
        try {
            // Mode.Web uses the web page even when the app is installed.
            if (mode != Mode.Web && activity.isInstalled(RSharePlatform.Twitter)) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                // Limits the intent to the Twitter app, so no chooser or other app takes it.
                intent.setPackage(TWITTER_PACKAGE)
                activity.startActivity(intent)
            } else {
                val uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                        .appendQueryParameter("text", text ?: title ?: "")
                        .appendQueryParameter("url", url ?: "")
                        .build()
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            // Reached once the screen starts; whether a tweet was posted is not known here.
            callback(RSharePlatform.Twitter, ShareState.Success, null)
        } catch (e: Exception) {
            // Covers a missing handler, such as no browser; the message can be null.
            callback(RSharePlatform.Twitter, ShareState.Failure, e.message)
        }
    }

    companion object {
        const val TWITTER_PACKAGE = "com.twitter.android"

        fun getInstance(): RTwitterManager = Inner.instance
    }

    /**
     * The holder object makes the instance lazily created on first access.
     */
    private object Inner {
        val instance = RTwitterManager()
    }
}
