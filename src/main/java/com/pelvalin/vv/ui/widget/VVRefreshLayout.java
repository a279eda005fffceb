package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Refresh layout of the web pages. While a page loads (setIntercept(true)) it takes every touch,
 * so the half-loaded page cannot be used; setIntercept(false) hands touches back.
 */
public class VVRefreshLayout extends SwipeRefreshLayout {

    private boolean mIntercept;

    public VVRefreshLayout(Context context) {
        super(context);
    }

    public VVRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While intercepting, no touch reaches the page; otherwise normal pull-to-refresh handling
        // applies.
        return mIntercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every touch while intercepting, so none falls through to views behind.
        return mIntercept || super.onTouchEvent(ev);
    }
}
