// Stand-in for Tencent VasSonic (not served): the hooks the app supplies for cookies, logging, threads and the network state.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {
    private final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract void showToast(CharSequence text, int duration);

    public abstract String getUserAgent();

    public abstract boolean canWriteFile();

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    /** Error with the response headers (redirects carry a Location); by default the headers are dropped. */
    public void notifyError(SonicSessionClient client, String url, int errorCode, Map<String, List<String>> headers) {
        notifyError(client, url, errorCode);
    }

    public abstract void log(String tag, int level, String message);

    public abstract String getCurrentUserAccount();

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract boolean isNetworkValid();

    public abstract boolean isSonicUrl(String url);

    public abstract String getCookie(String url);
}
