/*
 * An image view that shows one of two fixed drawables, a selected icon or an unchecked icon, each
 * time setChecked is called. It keeps no checked state of its own.
 */
package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvalin.vv.R;

public class NoFocusImageView extends ImageView {
    private int checked = R.drawable.login_icon_selected;
    private int unchecked = R.drawable.ic_unchecked;

    public NoFocusImageView(Context context) {
        this(context, null);
    }

    public NoFocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean isChecked) {
        if (isChecked) {
            setImageResource(checked);
        } else {
            setImageResource(unchecked);
        }
    }
}
