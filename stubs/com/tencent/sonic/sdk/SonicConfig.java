// Stand-in for Tencent VasSonic (not served): engine settings.
package com.tencent.sonic.sdk;

public class SonicConfig {
    /** Upper bound for pre-created sessions kept by {@link SonicEngine}. */
    final int maxNumOfDownloadingTasks;

    private SonicConfig(Builder builder) {
        maxNumOfDownloadingTasks = builder.maxNumOfDownloadingTasks;
    }

    public static class Builder {
        private int maxNumOfDownloadingTasks = 3;

        public Builder setMaxNumOfDownloadingTasks(int num) {
            maxNumOfDownloadingTasks = num;
            return this;
        }

        public SonicConfig build() {
            return new SonicConfig(this);
        }
    }
}
