package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

/**
 * Tab row built from a list of titles, one tab per title.
 * While disabled (setEnabled(false), during a page load) it swallows touches so the tab cannot
 * change.
 */
public class CustomTabLayoutV1 extends TabLayout {

    public CustomTabLayoutV1(Context context) {
        super(context);
    }

    public CustomTabLayoutV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayoutV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the tabs after the existing ones; callers clear them first with removeAllTabs.
     */
    public void setTitle(List<String> titles) {
        for (String title : titles) {
            // Tab index follows list order, so title i becomes tab i.
            addTab(newTab().setText(title));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, takes every touch away from the child tab views.
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, reports the touch as handled so no tab changes.
        return !isEnabled() || super.onTouchEvent(ev);
    }
}
