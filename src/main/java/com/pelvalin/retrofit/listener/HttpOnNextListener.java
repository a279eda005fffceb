package com.pelvalin.retrofit.listener;

/**
 * Result callbacks of a request made through HttpManager.doHttpDeal; all run on the main thread.
 */
public abstract class HttpOnNextListener<T> {

    /**
     * Required; onCacheNext and onError default to doing nothing.
     */
    public abstract void onNext(T t);

    /**
     * The network call failed and the api has caching on: the body of its last good response.
     */
    public void onCacheNext(String string) {
    }

    /**
     * The network call failed (and no cached copy was delivered).
     */
    public void onError(Throwable e) {
    }
}
