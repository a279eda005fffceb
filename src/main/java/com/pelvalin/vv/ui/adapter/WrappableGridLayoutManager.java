package com.pelvalin.vv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of the home banners. It sits inside the home list with a wrap_content height, so it
 * measures all its rows (auto-measure) instead of filling a fixed height.
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    public WrappableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure stays on so a wrap_content height covers all rows.
        return true;
    }

    /**
     * The grid does not scroll on its own; the home list scrolls it.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
