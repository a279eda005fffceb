/*
 * Finds the section title TextView inside a header row and assigns it to a TitleViewHolder; unbind
 * later drops both that field and the holder reference.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class CountryItemAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private CountryItemAdapter.TitleViewHolder target;

    @UiThread
    public CountryItemAdapter$TitleViewHolder_ViewBinding(CountryItemAdapter.TitleViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryItemAdapter.TitleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the field means any later unbind call hits the null check and
        // throws IllegalStateException.
        this.target = null;
        target.tvTitle = null;
    }
}
