package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The home banner list; it sits in a nested scroll view with its own nested scrolling off.
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * Only the standard constructors, so XML inflation works with or without a style; behaviour is
     * that of RecyclerView.
     */
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
