package com.pelvalin.base.framework.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Define the presenter behaviors.
 */
public interface IPresenter<T extends IView> {

    /**
     * Binds the view to the presenter.
     */
    void attachView(T view);

    /**
     * Unbind the view from the presenter.
     */
    void detachView();

    /**
     * Used to manage all the rxjava task.
     *
     * @return The composite disposable.
     */
    CompositeDisposable getCompositeDisposable();

}
