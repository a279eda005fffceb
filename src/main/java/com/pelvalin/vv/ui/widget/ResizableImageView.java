/*
 * Sizes the view so the drawable keeps its aspect ratio. One side is taken from the parent's
 * measure spec, and the other is derived from the drawable's intrinsic size. A styled attribute
 * picks which side is derived. With no drawable set, the normal image view measurement is used.
 */
package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.pelvalin.vv.R;

/** An image view that scales one dimension to keep the drawable's aspect ratio. */
public class ResizableImageView extends AppCompatImageView {
    private Context context;
    /**
     * When true, the width comes from the spec and the height is derived; when false, the reverse.
     * It defaults to true if the attribute is absent.
     */
    private boolean isResizeHeight = true;

    public ResizableImageView(Context context) {
        this(context, null);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizableImageView, 0, 0);
        // Index 0 is the first attribute of the ResizableImageView styleable; a missing value
        // falls back to true.
        isResizeHeight = a.getBoolean(0, true);
        // TypedArray instances are pooled, so it is handed back once the value has been read.
        a.recycle();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // 防止没有图片的时候显示的是空白
        if (d != null) {
            int width;
            int height;
            if (isResizeHeight) {
                // Only the size part of the spec is used, whatever its mode is.
                width = View.MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 300 and a 200x100 drawable give 300*100/200 = 150; a fractional
                // result such as 150.2 is rounded up to 151.
                height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            } else {
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight());
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
