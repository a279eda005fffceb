package com.pelvalin.vv.base.manager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Process-wide holder of the subscriptions started by VVBasePresenter.
 */
object DisposableManager {

    private var compositeDisposable = CompositeDisposable()

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Disposes every tracked subscription; later ones can still be added.
     */
    fun clear() {
        compositeDisposable.clear()
    }

    /**
     * Disposes every tracked subscription and starts a new holder, since a disposed one would
     * dispose anything added to it at once.
     */
    fun dispose() {
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
    }
}
