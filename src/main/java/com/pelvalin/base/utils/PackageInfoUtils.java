/*
 * Reads the app's own versionName from the PackageManager.
 */
package com.pelvalin.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoUtils {

    /**
     * The app's versionName, or "" when the package has none.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives the same "" as a package that has no versionName.
            return "";
        }
    }
}
