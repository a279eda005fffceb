/*
 * Exposes existing Context, String, Disposable and View extensions under property or top-level
 * names, each delegating unchanged.
 */
package com.pelvalin.vv.expansion

import android.content.Context
import android.view.View
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.vv.di.component.ApiComponent
import io.reactivex.disposables.Disposable

/**
 * Property and plain-function forms of the extensions next to this file.
 */
val Context.mainComponent: ApiComponent?
    get() = getMainComponent()

/**
 * The mainComponent getter already compiles to getMainComponent(Context) in this file class, so
 * this function needs another JVM name.
 */
@JvmName("mainComponentOf")
fun getMainComponent(context: Context): ApiComponent? = context.getMainComponent()

val String.webViewUrl: String
    get() = getWebViewUrl()

fun bindToDestroy(disposable: Disposable, presenter: IPresenter<*>) {
    disposable.bindToDestroy(presenter)
}

fun click(view: View, listener: View.OnClickListener) {
    view.click(listener)
}
