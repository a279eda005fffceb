// Stand-in for Tencent VasSonic (not served): the engine singleton holding the runtime, the config and the pre-created and running sessions.
package com.tencent.sonic.sdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps no page cache: a session hands its page load to the WebView of its client
 * ({@link SonicSessionClient#clientReady()}).
 */
public class SonicEngine {
    private static final String TAG = "SonicEngine";

    private static SonicEngine sInstance;

    private final SonicRuntime runtime;
    private final SonicConfig config;
    /** Pre-created sessions by id, oldest first; at most config.maxNumOfDownloadingTasks are kept. */
    private final LinkedHashMap<String, SonicSession> preloadSessions = new LinkedHashMap<>();
    private final Map<String, SonicSession> runningSessions = new HashMap<>();

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    /** True once {@link #createInstance} has run. */
    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    /** Creates the engine on the first call; later calls return the existing one unchanged. */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime, config);
        }
        return sInstance;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine.createInstance must be called before getInstance");
        }
        return sInstance;
    }

    public SonicRuntime getRuntime() {
        return runtime;
    }

    /**
     * Creates a session for the url ahead of its screen, so that {@link #createSession} can pick it
     * up. Returns false when one for the same url is already pre-created or running.
     */
    public synchronized boolean preCreateSession(String url, SonicSessionConfig sessionConfig) {
        String id = makeSessionId(url);
        if (preloadSessions.containsKey(id) || runningSessions.containsKey(id)) {
            return false;
        }
        // When the pool is full, the oldest pre-created session is dropped. VasSonic instead
        // refuses the new one and returns false.
        while (preloadSessions.size() >= Math.max(1, config.maxNumOfDownloadingTasks)) {
            Iterator<String> oldest = preloadSessions.keySet().iterator();
            oldest.next();
            oldest.remove();
        }
        preloadSessions.put(id, new SonicSession(id, url, sessionConfig));
        runtime.log(TAG, Log.INFO, "preCreateSession: id=" + id + ", url=" + url);
        return true;
    }

    /**
     * Returns the pre-created session for the url, or a new one, and registers it as running
     * (a running session of the same url is replaced).
     */
    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        String id = makeSessionId(url);
        SonicSession session = preloadSessions.remove(id);
        if (session == null) {
            session = new SonicSession(id, url, sessionConfig);
        }
        runningSessions.put(id, session);
        runtime.log(TAG, Log.INFO, "createSession: id=" + id + ", url=" + url);
        return session;
    }

    public synchronized boolean removeRunningSession(String sessionId) {
        return runningSessions.remove(sessionId) != null;
    }

    private static String makeSessionId(String url) {
        return SonicUtils.getMD5(url);
    }
}
