package com.pelvalin.vv.ui.activity

import com.pelvalin.vv.utils.L
import io.reactivex.functions.Consumer

object FcmTokenUploadError : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Falls back to the throwable's string form if its message is null.
        L.e(t?.message ?: t.toString())
    }
}
