// Stand-in for Fabric (io.fabric.sdk.android, not served): holds the app's kits; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric sInstance;

    private final Context context;
    private final List<Kit> kits;
    private final boolean debuggable;

    private Fabric(Builder builder) {
        context = builder.context;
        kits = builder.kits;
        debuggable = builder.debuggable;
    }

    /** Keeps the first instance given; later calls return it. */
    public static synchronized Fabric with(Fabric fabric) {
        // Kits are only stored and never started, while Fabric initializes each kit in with().
        if (sInstance == null) {
            sInstance = fabric;
        }
        return sInstance;
    }

    public static class Builder {
        private final Context context;
        private List<Kit> kits = Collections.emptyList();
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = Collections.unmodifiableList(Arrays.asList(kits));
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(this);
        }
    }
}
