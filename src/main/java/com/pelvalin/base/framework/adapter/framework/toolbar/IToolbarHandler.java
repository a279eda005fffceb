/*
 * Contract for setting up an activity's toolbar and handling its menu item selections, with a
 * boolean result like the activity callback of the same name.
 */
package com.pelvalin.base.framework.adapter.framework.toolbar;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * ToolBar处理器接口
 */
public interface IToolbarHandler {

    /**
     * 初始化ToolBar
     */
    void setupToolbar(AppCompatActivity activity, Toolbar toolbar);

    boolean onOptionsItemSelected(MenuItem item);

}
