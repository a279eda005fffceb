/*
 * Binds the header text view of a TitleViewHolder. ButterKnife.bind in that holder's init block
 * finds this class by the holder's nested name. The constructor stores the tv_title view from the
 * row on the holder, and unbind later clears it.
 */
package com.pelvalin.vv.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SelectCountryActivity2$CountryItemAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private SelectCountryActivity2.CountryItemAdapter.TitleViewHolder target;

    @UiThread
    public SelectCountryActivity2$CountryItemAdapter$TitleViewHolder_ViewBinding(SelectCountryActivity2.CountryItemAdapter.TitleViewHolder target,
                                                                                 View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectCountryActivity2.CountryItemAdapter.TitleViewHolder target = this.target;
        // A repeated unbind call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
    }
}
