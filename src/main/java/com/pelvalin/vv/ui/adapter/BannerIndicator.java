/*
 * Draws a horizontal row of equal circles, one per item, and fills the circle at the current
 * position with the selected colour. setNumber changes the count, and so the measured size, which
 * is why it asks for a new layout. setPosition only changes colours, so it just redraws. onMeasure
 * and onDraw use the same width formula, so the row fits exactly when the view is wrap_content and
 * is centred when the view is wider.
 */
package com.pelvalin.vv.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a carousel, one per item, with the dot of the current item filled white and
 * the others half transparent.
 */
public class BannerIndicator extends View {

    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    /**
     * Shared by every circle; onDraw sets its colour before drawing each one.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are 3dp and 6dp, converted to pixels once from the screen density; at density
     * 2 they are 6px and 12px.
     */
    private final float mRadius;
    private final float mSpacing;
    private int mNumber;
    private int mPosition;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    public void setNumber(int number) {
        mNumber = number;
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is number diameters plus number-1 gaps, and max keeps zero items from adding a
        // negative gap. Example: 3 dots at density 2 give 3*12 + 2*12 = 60px, plus padding.
        int width = (int) (mNumber * mRadius * 2 + Math.max(0, mNumber - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber <= 0) {
            return;
        }
        float total = mNumber * mRadius * 2 + (mNumber - 1) * mSpacing;
        // x is the first circle's centre, placed half the spare width in from the left. For the
        // 60px row in a 100px view it is 20 + 6 = 26, and the next centres are 50 and 74.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mNumber; i++) {
            // A position outside 0..number-1 leaves every dot in the normal colour.
            mPaint.setColor(i == mPosition ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mSpacing;
        }
    }
}
