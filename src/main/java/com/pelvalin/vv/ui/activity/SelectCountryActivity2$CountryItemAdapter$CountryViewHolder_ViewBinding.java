/*
 * Binds the country text view of a CountryViewHolder. ButterKnife.bind in that holder's init block
 * finds this class by the holder's nested name. The constructor looks up tv_country inside the row
 * view and stores it on the holder, and unbind later clears it.
 */
package com.pelvalin.vv.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SelectCountryActivity2$CountryItemAdapter$CountryViewHolder_ViewBinding implements Unbinder {
    private SelectCountryActivity2.CountryItemAdapter.CountryViewHolder target;

    @UiThread
    public SelectCountryActivity2$CountryItemAdapter$CountryViewHolder_ViewBinding(SelectCountryActivity2.CountryItemAdapter.CountryViewHolder target,
                                                                                   View source) {
        this.target = target;
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectCountryActivity2.CountryItemAdapter.CountryViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCountry = null;
    }
}
