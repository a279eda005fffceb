package com.pelvalin.base.model.toolbarhelper;

import android.content.Context;

public class XStatusBarHelper {

    /**
     * Height of the system status bar in pixels, 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when the platform has no such resource, hence the check below.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
