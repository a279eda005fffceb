package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab row built from a list of titles, one tab per title; the same as {@link CustomTabLayoutV1}.
 */
public class CustomTabLayoutV2 extends CustomTabLayoutV1 {

    /**
     * Adds no behaviour, so either class name gives the same tabs and touch handling in a layout.
     */
    public CustomTabLayoutV2(Context context) {
        super(context);
    }

    public CustomTabLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
