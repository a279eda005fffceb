package com.pelvalin.retrofit;

import android.app.Application;

/**
 * Set-up of the HTTP library: the application (its context backs the cookie and response store)
 * and whether request/response bodies are logged.
 */
public class RxRetrofitApp {
    /**
     * Null until init runs; getApplication returns null before then.
     */
    private static Application application;
    private static boolean debug;

    /**
     * Must be called from Application.onCreate before the first request.
     */
    public static void init(Application app, boolean debug) {
        RxRetrofitApp.application = app;
        // Static fields, so a second init replaces the values of the first.
        RxRetrofitApp.debug = debug;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }
}
