/*
 * Holds the attached view and a CompositeDisposable that collects Rx subscriptions for one
 * attachment. attachView stores the view and creates the composite, so addDisposable works only
 * after attachView. detachView clears the view and disposes everything collected.
 */
package com.pelvalin.base.framework.adapter.framework.mvp;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends IView> implements IPresenter<T> {

    protected T mPresenterView;

    private CompositeDisposable composites;

    public void addDisposable(@Nullable Disposable disposable){
        if (disposable != null) {
            composites.add(disposable);
        }
    }

    public void unsubscribe(){
        // The null check covers unsubscribe before any attach, and the isDisposed check covers a
        // repeated detach.
        if(composites != null && !composites.isDisposed()){
            composites.dispose();
        }
    }

    @Override
    public void attachView(T presenterView) {
        this.mPresenterView = presenterView;
        // A fresh composite is needed on each attach, because a disposed composite disposes
        // anything added to it later.
        composites = new CompositeDisposable();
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
