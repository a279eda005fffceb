package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelvalin.vv.bean.SubCat;

import java.util.List;

/**
 * Tab row of the product list sub-categories: one tab per SubCat, labelled with its name.
 * While disabled (setEnabled(false), during a page load) it swallows touches so the tab cannot
 * change.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the tabs after the existing ones; callers clear them first with removeAllTabs.
     */
    public void setTitle(List<SubCat> titles) {
        for (SubCat subCat : titles) {
            // Tabs are added in list order, so the tab index matches the SubCat index.
            addTab(newTab().setText(subCat.getName()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, intercepts every touch so the tab views never receive it.
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true while disabled consumes the touch without selecting a tab.
        return !isEnabled() || super.onTouchEvent(ev);
    }
}
