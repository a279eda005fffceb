/*
 * Context helpers that reach the application's Dagger graph, check for a usable network, and read
 * the screen size and status bar height. Size readings come back as ScreenData, so callers get
 * pixels and dp together.
 */
package com.pelvalin.vv.expansion

import android.content.Context
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.view.WindowManager

import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.di.component.ApiComponent

/**
 * Ignores the receiver and reads the component from the application singleton, which must already
 * be set up.
 */
fun Context.getMainComponent(): ApiComponent = VVApplication.getInstance().getApiComponent()


fun Context.isConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activityNetwork = connectivityManager.activeNetworkInfo
    // Returns false when there is no active network.
    return activityNetwork != null && activityNetwork.isAvailable
}

fun Context.getScreenHeight(): ScreenData {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(outMetrics)
    // For example, 2400 px at density 3.0 gives 800 dp.
    return ScreenData(outMetrics.heightPixels, outMetrics.density)
}

fun Context.getScreenWidth(): ScreenData {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(outMetrics)
    return ScreenData(outMetrics.widthPixels, outMetrics.density)
}

fun Context.getStatusHeight(): Int {
    var result = 0
    // An id of 0 means the system dimen was not found, and the method then returns 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}
