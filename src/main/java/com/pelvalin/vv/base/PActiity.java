package com.pelvalin.vv.base;

import com.pelvalin.base.framework.BaseActivity;
import com.pelvalin.vv.utils.BackPressedListener;

/**
 * Activity that lets one fragment take the back key first (a list closing its filter drawer).
 */
public abstract class PActiity extends BaseActivity {

    private BackPressedListener mBackPressedListener;

    /**
     * The listener gets each back press before the activity; null removes it.
     */
    public void setBackPressedListener(BackPressedListener listener) {
        mBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (mBackPressedListener != null && mBackPressedListener.onBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }
}
