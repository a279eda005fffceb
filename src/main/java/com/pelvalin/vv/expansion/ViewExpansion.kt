/*
 * Extension helpers for views: one hides the soft keyboard for the view's window, and the other
 * wires a throttled click that reaches the listener only while the network is available.
 */
package com.pelvalin.vv.expansion

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jakewharton.rxbinding.view.RxView
import com.pelvalin.vv.R
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.UIUtils
import java.util.concurrent.TimeUnit

fun View.hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.click(listener: View.OnClickListener) {
    // throttleFirst passes the first click and drops any others within the next 300 ms, so a
    // double tap fires once.
    RxView.clicks(this).throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                if (!CommonUtil.isNetworkAvailable(this.context)) {
                    UIUtils.showCustomToast(this.context, R.layout.view_net_error_toast, 0, resources.getString(R.string.no_internet_connection))
                } else {
                    listener.onClick(this)
                }
            }
}
