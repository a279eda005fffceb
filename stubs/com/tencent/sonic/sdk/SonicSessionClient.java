// Stand-in for Tencent VasSonic (not served): the bridge from a session to the WebView that shows it.
package com.tencent.sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** Called once the WebView is bound; the session then loads its page through {@link #loadUrl}. */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    /** No resource is held here, so the WebView fetches every resource itself (null). */
    public Object requestResource(String url) {
        return null;
    }

    /** The page load is the WebView's own, so there is no session data to finish. */
    public void pageFinish(String url) {
    }

    /** No history is kept by the session, so there is none to clear. */
    public void clearHistory() {
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public abstract void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers);
}
