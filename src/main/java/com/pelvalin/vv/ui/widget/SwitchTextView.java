package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows one of two texts: the up text until switchStatus selects the down text, and back. The
 * arrow at its end points up while its choice list is open (setRightDrawable(true)).
 */
public class SwitchTextView extends AppCompatTextView {

    /**
     * Both texts start empty until setUpAndDownText is called.
     */
    private String mUpText = "";
    private String mDownText = "";
    private boolean mSelect;

    public SwitchTextView(Context context) {
        super(context);
        // Each constructor sets the closed arrow so the view never starts without one.
        setRightDrawable(false);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRightDrawable(false);
    }

    public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRightDrawable(false);
    }

    public void setUpAndDownText(String upText, String downText) {
        mUpText = upText;
        mDownText = downText;
        showText();
    }

    /**
     * Switching the text leaves the arrow as it is; only setRightDrawable changes it.
     */
    public void switchStatus() {
        mSelect = !mSelect;
        showText();
    }

    /**
     * True when the down text is shown.
     */
    public boolean isSelect() {
        return mSelect;
    }

    public void setRightDrawable(boolean open) {
        Drawable arrow = ContextCompat.getDrawable(getContext(),
                open ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
        // Intrinsic bounds size the arrow from the drawable itself, so no setBounds call is
        // needed.
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }

    private void showText() {
        setText(mSelect ? mDownText : mUpText);
    }
}
