/*
 * Replaces the default smooth scroll with a scroller that takes a fixed time per inch and stops
 * with the target at the start edge on either axis. Each call builds a new scroller and hands it
 * to startSmoothScroll, which stops any smooth scroll still running.
 */
package com.pelvalin.vv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Linear layout manager whose smoothScrollToPosition moves slowly, so the auto-scrolling
 * carousels glide from one item to the next; the target item ends aligned at the start.
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    /**
     * Time to scroll one inch; a larger value is slower.
     */
    private static final float MILLISECONDS_PER_INCH = 150f;

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts to milliseconds per pixel. At 480 dpi that is 150/480, about 0.31 ms
                // per pixel, so 1000 pixels of linear travel take about 310 ms; the time per inch
                // is the same on every density.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The scroller needs its target before it starts, since it looks for that position's view
        // as it scrolls.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
