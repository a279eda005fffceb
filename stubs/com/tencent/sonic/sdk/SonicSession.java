// Stand-in for Tencent VasSonic (not served): one page session; it hands the page load to its bound client's WebView.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public class SonicSession {
    private final String id;
    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;

    SonicSession(String id, String url, SonicSessionConfig config) {
        this.id = id;
        this.url = url;
        this.config = config;
    }

    /** Binds the client that loads this session's page; only the first client is bound. */
    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null || client == null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public String getId() {
        return id;
    }

    /**
     * Nothing is cached here, so there is nothing to fetch again: the caller reloads its WebView
     * itself. Returns true while a client is bound.
     */
    public boolean refresh() {
        return sessionClient != null;
    }

    /** Ends the session: it leaves the engine's running sessions and lets its client go. */
    public void destroy() {
        SonicEngine.getInstance().removeRunningSession(id);
        sessionClient = null;
    }

    /** The client's WebView is ready: the page is loaded through it. */
    boolean onClientReady() {
        if (sessionClient == null) {
            return false;
        }
        // This always loads the plain URL with no headers; VasSonic may hand the client cached or
        // prefetched data.
        sessionClient.loadUrl(url, new Bundle());
        return true;
    }
}
