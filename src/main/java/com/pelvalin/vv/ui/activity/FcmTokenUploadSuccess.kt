/*
 * RxJava Consumer that ignores the emitted value and passes a fixed success message to L.e.
 */
package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.utils.L
import io.reactivex.functions.Consumer

object FcmTokenUploadSuccess : Consumer<Any> {
    override fun accept(t: Any?) {
        L.e("fcm token上传成功")
    }
}
