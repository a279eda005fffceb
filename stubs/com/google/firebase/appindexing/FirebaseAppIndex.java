// Stand-in for Firebase App Indexing (firebase-appindexing, not served): an on-device index of the app's pages, kept in memory by url.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final Map<String, Indexable> index = new LinkedHashMap<>();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Adds the indexables, replacing those with the same url; the task succeeds at once. */
    public Task<Void> update(Indexable... indexables) {
        synchronized (index) {
            for (Indexable indexable : indexables) {
                index.put(indexable.url, indexable);
            }
        }
        return Tasks.forResult(null);
    }
}
