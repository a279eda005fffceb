package com.pelvalin.vv;

/**
 * Build constants of the app, written out as the Android build would generate them for the
 * debug build of the default flavour.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.pelvalin.vv";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "pelvalin";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    /**
     * Shows the debug tools, such as the web host switch on the support screen.
     */
    public static final boolean IS_DEBUG = true;
}
