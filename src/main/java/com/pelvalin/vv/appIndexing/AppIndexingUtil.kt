package com.pelvalin.vv.appIndexing

import android.content.Context
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Host
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.utils.AppUtils

object AppIndexingUtil {

    /**
     * Puts the shop's home page in the user's language into the on-device index.
     */
    fun setStickers(context: Context, appIndex: FirebaseAppIndex) {
        val language = AppUtils.getUserLanguage()
        val url = Host.HTTPS + Page.HOME + if (language.isEmpty()) "/" else "/$language/"
        appIndex.update(Indexable.Builder()
                .setName(context.getString(R.string.app_name))
                .setUrl(url)
                .build())
    }
}
