/*
 * Reserves a strip mThickness pixels wide to the right of and below every child, then paints those
 * strips light grey before the children are drawn. getItemOffsets makes the room and onDraw fills
 * exactly that room, so the two must agree on the thickness.
 */
package com.pelvalin.vv.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey lines between the cells of a grid: each cell gets a 1dp line at its end and bottom.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFEEEEEE;

    private final int mThickness;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context) {
        // Thickness is one dp rounded to whole pixels: density 2.75 gives 3px, and a density under
        // 0.5 would round to 0 and is raised to 1.
        mThickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint.setColor(DIVIDER_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mThickness, mThickness);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom strip runs from the child's left edge to right+thickness, so it also
            // covers the corner below the right strip, which stops at bottom.
            c.drawRect(child.getLeft(), bottom, right + mThickness, bottom + mThickness, mPaint);
            c.drawRect(right, child.getTop(), right + mThickness, bottom, mPaint);
        }
    }
}
