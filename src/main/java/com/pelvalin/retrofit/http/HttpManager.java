package com.pelvalin.retrofit.http;

import com.google.gson.Gson;
import com.pelvalin.base.framework.MApplication;
import com.pelvalin.retrofit.RedirectUrlEvent;
import com.pelvalin.retrofit.RxRetrofitApp;
import com.pelvalin.retrofit.api.BaseApi;
import com.pelvalin.retrofit.listener.HttpOnNextListener;
import com.pelvalin.retrofit.subscribers.BaseObserver;
import com.pelvalin.retrofit.utils.CookieDbUtil;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the requests of BaseApi objects: Retrofit with Gson and RxJava 2, the call on the io
 * scheduler, the result on the main thread, cancelled when the api's activity is destroyed.
 * Cookies the server sets are kept in CookieDbUtil and sent on later calls; a request that was
 * redirected posts a RedirectUrlEvent. Each request carries the chosen ship-to country and currency,
 * as MApplication.ucid and MApplication.currency hold them, in the query values ucid and currency.
 */
public class HttpManager {
    /**
     * Base of the shop API (".../{lang}/"); set by the app before its first request.
     */
    public static String BASE_URL = "";
    /**
     * Base of the app API; set by the app together with BASE_URL.
     */
    public static String BASE_APP_URL = "";

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile HttpManager instance;

    private final Gson gson = new Gson();
    /** Without cookies or redirect events: for third-party hosts (doHttpDeal3). */
    private final OkHttpClient plainClient;
    private final OkHttpClient client;

    private HttpManager() {
        // The timeouts and the debug logger set here reach every client: plainClient, client and
        // the per-call clients all derive from this builder.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Logs whole bodies, so it is added only in debug builds. As the first interceptor it logs
        // each request before ucid and currency are appended.
        if (RxRetrofitApp.isDebug()) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        plainClient = builder.build();
        // newBuilder shares plainClient's connection pool and dispatcher; the cookie jar and
        // interceptors go on client only. addQueryParameter appends, so a URL that already carries
        // ucid or currency ends up with two values.
        client = plainClient.newBuilder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Stored under the request host whatever Domain the cookie names;
                        // loadForRequest looks them up by that same host.
                        CookieDbUtil.getInstance().saveCookies(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return CookieDbUtil.getInstance().queryCookies(url);
                    }
                })
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder()
                                .addQueryParameter("ucid", MApplication.ucid)
                                .addQueryParameter("currency", MApplication.currency)
                                .build())
                        .build()))
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // priorResponse is set only when OkHttp followed a redirect or other
                    // follow-up; the event carries the URL finally reached.
                    Response prior = response.priorResponse();
                    if (prior != null && prior.isRedirect()) {
                        EventBus.getDefault().post(new RedirectUrlEvent(response.request().url().toString()));
                    }
                    return response;
                })
                .build();
    }

    /**
     * The first call builds the clients; every later call returns the same instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The client with the app's cookie store, shared by every request to the app's own hosts.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Runs api and hands the result to its listener (onNext / onError). When the api has cache on,
     * its last good response body is kept and, if the network call fails, given to onCacheNext
     * instead of onError. The returned Disposable cancels the request.
     */
    public <T> Disposable doHttpDeal(final BaseApi<T> api) {
        final HttpOnNextListener<T> listener = api.getListener();
        final boolean cache = api.isCache();
        // Example: the base URL plus "api/v1/c0/user/register". Request arguments are not part of
        // the key, so calls of one api with different arguments share one cached body.
        final String cacheKey = api.getBaseUrl() + (api.getMothed() != null ? api.getMothed() : api.getClass().getName());
        // A client is built per cached call so that its interceptor knows the key.
        OkHttpClient httpClient = cache ? cachingClient(cacheKey) : client;
        return this.<T>run(api, httpClient).subscribeWith(new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                if (listener != null) {
                    listener.onNext(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Without a listener the result and any error are dropped.
                if (listener == null) {
                    return;
                }
                String cached = null;
                if (cache) {
                    try {
                        cached = CookieDbUtil.getInstance().queryCache(cacheKey);
                    } catch (RuntimeException ignored) {
                        // no store: report the network error
                    }
                }
                // The cached body is handed over raw and unparsed; onError is not called then.
                if (cached != null) {
                    listener.onCacheNext(cached);
                } else {
                    listener.onError(e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Runs the observer's api and hands the result to the observer (onNext / onFailed).
     */
    public <T> Disposable doHttpDeal2(BaseObserver<T> observer) {
        // No cache fallback here: every failure reaches the observer's onFailed.
        return this.<T>run(observer.getApi(), client).subscribeWith(observer);
    }

    /**
     * Like doHttpDeal2, for third-party services: no cookies are sent or stored.
     */
    public <T> Disposable doHttpDeal3(BaseObserver<T> observer) {
        return this.<T>run(observer.getApi(), plainClient).subscribeWith(observer);
    }

    /**
     * Like doHttpDeal2, with timeouts long enough for multipart file uploads.
     */
    public <T> Disposable upload(BaseObserver<T> observer) {
        // Derived from client, so cookies, ucid and currency still apply; the 15 s connect timeout
        // is kept.
        OkHttpClient uploadClient = client.newBuilder()
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        return this.<T>run(observer.getApi(), uploadClient).subscribeWith(observer);
    }

    /**
     * The api's call against its base URL: subscribed on io, observed on the main thread, ended
     * when its activity is destroyed. Errors while building the call also go to onError.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> run(final BaseApi<?> api, final OkHttpClient httpClient) {
        // Retrofit is built on subscription, on the io thread, so a base URL it rejects (one not
        // ending in "/", for instance) reaches onError instead of throwing here.
        Observable<T> observable = Observable.defer(() -> {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(api.getBaseUrl())
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Unchecked: the api's Observable must emit the T the caller declares.
            return (Observable<T>) api.getObservable(retrofit);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Without an activity the request runs until its Disposable is disposed.
        final RxAppCompatActivity activity = api.getRxAppCompatActivity();
        if (activity == null) {
            return observable;
        }
        // Bridges the RxJava 1 lifecycle stream into RxJava 2; the RxJava 1 subscription is
        // dropped when takeUntil ends.
        Observable<ActivityEvent> destroyed = Observable.create(emitter -> {
            rx.Subscription subscription = activity.lifecycle()
                    .takeFirst(event -> event == ActivityEvent.DESTROY)
                    .subscribe(emitter::onNext);
            emitter.setCancellable(subscription::unsubscribe);
        });
        // On destroy the stream just completes: the listener gets neither onNext nor onError.
        return observable.takeUntil(destroyed);
    }

    /**
     * The shared client, plus storing each successful response body under cacheKey.
     */
    private OkHttpClient cachingClient(final String cacheKey) {
        // Added after the shared interceptors, so it sees the response after redirects.
        return client.newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            // Non-2xx or bodiless responses pass through untouched, so they never replace the
            // stored body.
            if (!response.isSuccessful() || body == null) {
                return response;
            }
            MediaType contentType = body.contentType();
            // A body can be read only once; it is read whole into memory and rebuilt below with
            // the same content type so Gson can still parse it.
            String string = body.string();
            CookieDbUtil.getInstance().saveCache(cacheKey, string);
            return response.newBuilder().body(ResponseBody.create(contentType, string)).build();
        }).build();
    }
}
