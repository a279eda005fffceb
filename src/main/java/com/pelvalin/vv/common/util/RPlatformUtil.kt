/*
 * Maps each share platform to its app package and asks the PackageManager whether that package
 * exists.
 */
package com.pelvalin.vv.common.util

import android.content.Context
import android.content.pm.PackageManager
import com.pelvalin.vv.common.share.RSharePlatform

/**
 * Whether the app of platform is installed on the device.
 */
fun Context.isInstalled(platform: RSharePlatform): Boolean {
    // The when covers every RSharePlatform value with no else branch, so adding a platform does
    // not compile until it gets a package here.
    val packageName = when (platform) {
        RSharePlatform.Facebook -> "com.facebook.katana"
        RSharePlatform.Twitter -> "com.twitter.android"
        RSharePlatform.WeChat -> "com.tencent.mm"
        RSharePlatform.Sina -> "com.sina.weibo"
        RSharePlatform.QQ -> "com.tencent.mobileqq"
        RSharePlatform.Tumblr -> "com.tumblr"
        RSharePlatform.GooglePlus -> "com.google.android.apps.plus"
        RSharePlatform.WhatsApp -> "com.whatsapp"
        RSharePlatform.Instagram -> "com.instagram.android"
        RSharePlatform.Line -> "jp.naver.line.android"
        RSharePlatform.Pinterest -> "com.pinterest"
    }
    // getPackageInfo throws NameNotFoundException for an absent package, and that exception is the
    // "not installed" answer.
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
