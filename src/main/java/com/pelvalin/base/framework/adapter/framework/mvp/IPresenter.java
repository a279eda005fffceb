/*
 * Presenter contract for binding and unbinding a view and exposing its subscription container.
 */
package com.pelvalin.base.framework.adapter.framework.mvp;

import io.reactivex.disposables.CompositeDisposable;

public interface IPresenter<T extends IView> {
    void attachView(T presenterView);
    void detachView();
    CompositeDisposable getCompositeDisposable();
}
