package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.utils.L
import io.reactivex.functions.Consumer

object FcmTokenUploadError : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Throws if the throwable or its message is null.
        L.e(t?.message!!)
    }
}
