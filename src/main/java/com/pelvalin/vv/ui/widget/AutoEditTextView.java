package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit text whose underline colour is set by the form: the error colour after a failed check,
 * the normal colour otherwise.
 */
public class AutoEditTextView extends AppCompatEditText {

    public AutoEditTextView(Context context) {
        super(context);
    }

    public AutoEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the underline (the background) with color.
     */
    public void setDownLine(@ColorInt int color) {
        // valueOf gives the same colour for every state, so focus or press does not change the
        // underline until this is called again.
        setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }
}
