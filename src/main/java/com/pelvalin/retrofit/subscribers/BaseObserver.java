package com.pelvalin.retrofit.subscribers;

import com.pelvalin.retrofit.api.BaseApi;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request made through HttpManager.doHttpDeal2/doHttpDeal3/upload; the request is
 * taken from the api it was built with. Failures go to onFailed.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private final BaseApi<?> api;

    /**
     * HttpManager reads this api's base URL and activity to build and bind the request.
     */
    public BaseObserver(BaseApi<?> api) {
        this.api = api;
    }

    public BaseApi<?> getApi() {
        return api;
    }

    protected abstract void onFailed(Throwable e);

    @Override
    public void onError(Throwable e) {
        // Every error, including one raised while building the call, ends up here.
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }
}
