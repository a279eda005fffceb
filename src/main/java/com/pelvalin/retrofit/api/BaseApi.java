package com.pelvalin.retrofit.api;

import com.pelvalin.retrofit.http.HttpManager;
import com.pelvalin.retrofit.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * One request: the Retrofit call it makes (getObservable), the base URL it is made against, and,
 * when cache is on, the key (baseUrl + mothed) under which its last good response is kept.
 * The request is cancelled when the activity is destroyed.
 */
public abstract class BaseApi<T> {
    private final HttpOnNextListener<T> listener;
    private final RxAppCompatActivity rxAppCompatActivity;
    /**
     * Every request uses HttpManager.BASE_URL unless setBaseUrl changes it for this api.
     */
    private String baseUrl = HttpManager.BASE_URL;
    /**
     * Together with baseUrl this forms the cache key. Two apis with the same baseUrl and mothed
     * share one stored response.
     */
    private String mothed;
    /**
     * False unless set, so by default no response is kept for this request.
     */
    private boolean cache;

    public BaseApi(HttpOnNextListener<T> listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    /**
     * For apis whose result goes to a BaseObserver instead of a listener.
     */
    public BaseApi(RxAppCompatActivity rxAppCompatActivity) {
        // The listener is null here, so code that calls getListener must handle null for these
        // apis.
        this(null, rxAppCompatActivity);
    }

    public abstract Observable<T> getObservable(Retrofit retrofit);

    public HttpOnNextListener<T> getListener() {
        return listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getMothed() {
        return mothed;
    }

    public void setMothed(String mothed) {
        this.mothed = mothed;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
