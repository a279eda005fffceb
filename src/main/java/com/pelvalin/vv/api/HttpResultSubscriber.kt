/*
 * Turns the three RxJava observer callbacks into two outcomes, onResultSuccess and
 * onResultFailure, for subclasses to implement, and only logs completion.
 */
package com.pelvalin.vv.api

import com.pelvalin.vv.utils.L
import io.reactivex.observers.DisposableObserver

abstract class HttpResultSubscriber<T> : DisposableObserver<T>() {

    override fun onComplete() {
        L.v("HttpResultSubscriber onCompleted")
    }

    override fun onError(e: Throwable) {
        // Errors are logged here and reported through onResultFailure.
        L.v("HttpResultSubscriber-111-onError-"+e?.message)
        e?.printStackTrace()
        onResultFailure(-1, e?.message)
    }

    override fun onNext(t: T) {
        // A null item is reported as a failure with code -1 and no message, so it never reaches
        // onResultSuccess.
        t?.let {
            L.v("HttpResultSubscriber response:"+it.toString())
            onResultSuccess(it)
        } ?: onResultFailure(-1, null)

    }

    abstract fun onResultFailure(code: Int, msg: String?)

    abstract fun onResultSuccess(t: T)

}
