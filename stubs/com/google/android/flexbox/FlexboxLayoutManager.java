// Stand-in for Flexbox (com.google.android.flexbox; only the AndroidX 3.0.0 is served): a wrapping row layout (flex-direction row, flex-wrap wrap) for the support RecyclerView.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right (right to left in RTL), starting a new line when the next item
 * does not fit; scrolls vertically when the lines are taller than the view. All items are laid
 * out, which suits the short tag and option lists it is used for.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private final List<FlexLine> flexLines = new ArrayList<>();
    private int scrollOffset;
    private int contentHeight;

    /**
     * The context is ignored. Direction is always row and wrapping always on, the same defaults
     * Flexbox's constructor sets.
     */
    public FlexboxLayoutManager(Context context) {
    }

    /** The lines of the last layout pass. */
    public List<FlexLine> getFlexLines() {
        return flexLines;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Gives plain RecyclerView params, not Flexbox's own LayoutParams, so items carry no flex
        // attributes.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        flexLines.clear();
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        boolean rtl = getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;

        // First pass: measure and place the items in lines.
        List<View> views = new ArrayList<>(count);
        int[] bounds = new int[count * 4];
        FlexLine line = null;
        int x = left;
        int y = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (line == null || (line.itemCount > 0 && x + width > right)) {
                if (line != null) {
                    y += line.crossSize;
                }
                line = new FlexLine();
                flexLines.add(line);
                x = left;
            }
            int start = rtl ? left + right - x - width : x;
            bounds[i * 4] = start;
            bounds[i * 4 + 1] = y;
            bounds[i * 4 + 2] = start + width;
            bounds[i * 4 + 3] = y + height;
            views.add(child);
            x += width;
            line.itemCount++;
            line.mainSize += width;
            line.crossSize = Math.max(line.crossSize, height);
        }
        contentHeight = (line == null ? y : y + line.crossSize) + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));

        // Second pass: lay the items out at their places, shifted by the scroll offset.
        for (int i = 0; i < views.size(); i++) {
            layoutDecoratedWithMargins(views.get(i), bounds[i * 4], bounds[i * 4 + 1] - scrollOffset,
                    bounds[i * 4 + 2], bounds[i * 4 + 3] - scrollOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int newOffset = Math.max(0, Math.min(scrollOffset + dy, maxOffset));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
