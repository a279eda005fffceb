/*
 * Ties a presenter to one view and to the RxJava subscriptions made for it: attachView stores the
 * view and creates a fresh CompositeDisposable, addDisposable collects into it, and detachView
 * clears the view and disposes everything. addDisposable needs attachView first, because the
 * composite is null until then.
 */
package com.pelvalin.base.framework.mvp;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>A base implementation of {@link IPresenter}. You are free to implement
 * {@link IPresenter} interface directly.
 */
public class BasePresenter<T extends IView> implements IPresenter<T> {

    private CompositeDisposable composites;

    public T mPresenterView;

    public void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            composites.add(disposable);
        }
    }

    /**
     * Unsubscribe from all the rxjava tasks.
     */
    public void unsubscribe() {
        // A disposed composite disposes anything added later, so the presenter must be attached
        // again before reuse.
        if (composites != null && !composites.isDisposed()) {
            composites.dispose();
        }
    }

    @Override
    public void attachView(T t) {
        this.mPresenterView = t;
        this.composites = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        this.mPresenterView = null;
        unsubscribe();
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return composites;
    }

}
