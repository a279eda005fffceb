package com.pelvalin.vv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out left to right and starts a new line when the next item does not fit, like
 * a flexbox with wrapping. All items are laid out at once (the filter values of one group), and
 * getFlexLines tells how many lines they took. With autoMeasure the list wraps its height to the
 * lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean mAutoMeasure;
    private int flexLines;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        mAutoMeasure = autoMeasure;
    }

    public int getFlexLines() {
        return flexLines;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return mAutoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and placed again on each pass, so positions are always worked out
        // from scratch.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // An empty list reports zero lines rather than one.
        if (count == 0) {
            flexLines = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Width and height include decoration insets and margins; this is the space the item
            // takes in the row.
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // A line wraps only if it already holds an item, so an item wider than the row gets a
            // line of its own instead of wrapping forever. Example: a 300px row with 120px items
            // holds two per line, so five items take 3 lines.
            if (x + width > right && x > left) {
                x = left;
                // The new line starts below the tallest item of the previous one.
                y += lineHeight;
                lineHeight = 0;
                lines++;
            }
            // The view is placed inside its margins, and the decorated bounds leave room for the
            // insets.
            layoutDecorated(view, x + params.leftMargin, y + params.topMargin,
                    x + params.leftMargin + getDecoratedMeasuredWidth(view),
                    y + params.topMargin + getDecoratedMeasuredHeight(view));
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        flexLines = lines;
    }
}
