package com.pelvalin.base.framework.toolbar;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * The interface is used to handle the toolbar module.
 */
public interface IToolbarHandler {

    void setupToolbar(AppCompatActivity activity, Toolbar toolbar);

    /**
     * Returns true when the item was handled, following the Android menu convention.
     */
    boolean onOptionsItemSelected(MenuItem item);

}
