// Stand-in for Tencent VasSonic (not served): per-session settings.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    /** Kept for the caller's choice; this stand-in has no local server and always loads through the WebView. */
    final boolean supportLocalServer;

    private SonicSessionConfig(Builder builder) {
        supportLocalServer = builder.supportLocalServer;
    }

    public static class Builder {
        private boolean supportLocalServer;

        public Builder setSupportLocalServer(boolean enable) {
            supportLocalServer = enable;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(this);
        }
    }
}
