package com.pelvalin.vv.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth page animation: the page moving left slides away, the page coming in from the right
 * fades in and grows from 75% while staying in place.
 */
public class DepthTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // Pages more than one width away are hidden.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // At position 0.5, alpha is 0.5 and scale is 0.875; the shift of half a width cancels
            // the pager's own offset.
            page.setAlpha(1 - position);
            page.setTranslationX(pageWidth * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
