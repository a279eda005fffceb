/*
 * Adds this Disposable to the presenter's composite, so it is disposed when that composite is
 * cleared.
 */
package com.pelvalin.vv.expansion

import com.pelvalin.base.framework.mvp.IPresenter

import io.reactivex.disposables.Disposable

fun Disposable.bindToDestroy(presenter: IPresenter<*>) {
    presenter.compositeDisposable.add(this)
}
