/*
 * Lists web-page lifecycle callbacks: page started, page finished, load error with an Int code,
 * and reload.
 */
package com.pelvalin.vv.mvp.contract

import android.graphics.Bitmap

interface IWebView {
    fun onPageFinished(url : String)
    fun onPageStarted(url: String, favicon: Bitmap?)
    fun onLoadPageError(errorCode : Int, context : Any?, data : Any?)
    fun onPageReload()
}
