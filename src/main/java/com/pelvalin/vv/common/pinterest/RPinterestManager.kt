/*
 * Shares a URL to Pinterest by opening the pin-creation web link. It uses a single shared
 * instance.
 */
package com.pelvalin.vv.common.pinterest

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelvalin.vv.common.share.RShare
import com.pelvalin.vv.common.share.RSharePlatform
import com.pelvalin.vv.common.util.isInstalled

/**
 * Pinterest分享
 */
class RPinterestManager private constructor() : RShare() {

    fun shareImage(context: Context, shareUrl: String) {
        val uri = String.format("https://www.pinterest.com/pin/create/button/?url=%s", shareUrl)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        // When the app is installed, the intent goes straight to it. Otherwise any ACTION_VIEW
        // handler, such as a browser, may open the link.
        if (context.isInstalled(RSharePlatform.Pinterest)) {
            intent.setPackage("com.pinterest")
        }
        context.startActivity(intent)
    }

    companion object {
        /**
         * Inner is initialized on first access, so the single instance is created lazily.
         */
        fun getInstance(): RPinterestManager = Inner.instance
    }

    private object Inner {
        val instance = RPinterestManager()
    }
}
